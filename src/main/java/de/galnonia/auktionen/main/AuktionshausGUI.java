/*
 * Builds and opens a six-row chest view of the auction listings for one player at a requested
 * page. All listings are read from AuctionFile.getEntries(), counted, and the page number is
 * clamped to the range that exists. The top row holds the page arrows and a page indicator, and
 * the bottom row shows the player's current balance from MoneyFile. The four rows between them,
 * slots 9 to 44, show up to 36 listings. Each listing is rebuilt from its seven stored fields:
 * material, data, count, name, lore, price and seller UUID.
 */
package de.galnonia.auktionen.main;

import de.galnonia.money.api.MoneyFile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
* Hier wird die Auktionen-GUI erzeugt.
* 
* @category Auktionen
*/
public class AuktionshausGUI {
	
	@SuppressWarnings("deprecation")
	public static void open(Player p, int nr) {
		
		Inventory auktionen = Bukkit.createInventory(null, 6*9, "Auktionshaus");
		String[][] entries = AuctionFile.getEntries();
		int entryNr = 0;
		for (int i = 0; i < entries.length; i++) {
			// Rows from getEntries() are filled from index 0 with no gaps, so this count is also
			// the upper bound used when indexing listings below.
			if (entries[i][0] != null) entryNr++;
		}
		// 36 listings fit on a page and there is always at least one page: 0 entries give 1, 36
		// give 1, 37 give 2.
		int pages = Math.max(1, (entryNr + 35) / 36);
		
		// Clamping keeps out-of-range requests usable: asking for page 5 with 2 pages shows page
		// 2, and page 0 or below shows page 1.
		if (nr > pages) nr = pages;
		if (nr < 1) nr = 1;

		
		// Front-Wand Items
		ItemStack back = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta backSkull = (SkullMeta) back.getItemMeta();
		backSkull.setDisplayName("\u00a76\u2190 Seite zur\u00fcck");
		// The head's look comes from the player profile named here.
		backSkull.setOwner("MHF_ArrowLeft");
		backSkull.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		back.setItemMeta(backSkull);
		
		
		ItemStack next = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta nextSkull = (SkullMeta) next.getItemMeta();
		nextSkull.setDisplayName("§6Seite weiter →");
		nextSkull.setOwner("MHF_ArrowRight");
		nextSkull.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		next.setItemMeta(nextSkull);
		
		
		ItemStack page = new ItemStack(Material.PAPER, 1);
		ItemMeta pageMeta = page.getItemMeta();
		pageMeta.setDisplayName("Seite " + nr + " / " + pages);
		pageMeta.setLore(Arrays.asList("§8(insgesamt " + entryNr + " Einträge)"));
		pageMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		page.setItemMeta(pageMeta);
		
		
		// Filler pane for the top-row slots that have no button; its display name is a single
		// space.
		ItemStack placeholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 8);
		ItemMeta placeholderMeta = placeholder.getItemMeta();
		placeholderMeta.setDisplayName(" ");
		placeholderMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		placeholder.setItemMeta(placeholderMeta);
				
		
		// Front-Wand
		for (int i=0 ; i<9 ; i++) {
			if (i == 0) auktionen.setItem(i, back);
			else if (i == 8) auktionen.setItem(i, next);
			else if (i == 4) auktionen.setItem(i, page);
			else auktionen.setItem(i, placeholder);
		}
		
		
		// Hinter-Wand Items
		ItemStack placeholder1 = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 8);
		ItemMeta placeholderMeta1 = placeholder1.getItemMeta();
		placeholderMeta1.setDisplayName(" ");
		placeholderMeta1.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		placeholder1.setItemMeta(placeholderMeta1);
		
		
		ItemStack money = new ItemStack(Material.EMERALD, 1);
		ItemMeta moneyMeta = money.getItemMeta();
		// The balance is read once, when the view opens, so the emerald does not update while the
		// inventory stays open.
		long balance = MoneyFile.getMoney(p.getUniqueId().toString());
		moneyMeta.setDisplayName("§aGeld: " + balance);
		// The HIDE_ENCHANTS flag on the next line keeps this enchantment out of the tooltip.
		moneyMeta.addEnchant(Enchantment.LUCK, 0, false);
		moneyMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		money.setItemMeta(moneyMeta);
		
		
		for (int i=45 ; i<54 ; i++) {
			if (i == 45) auktionen.setItem(i, money);
			else auktionen.setItem(i, placeholder1);
		}
		
		
		// Auktionen: 36 Einträge pro Seite, ab Slot 9 unter der Front-Wand
		nr--;
		// nr is zero-based after the decrement, so page 2 covers entries 36 to 71.
		for (int i=nr*36 ; i<(nr*36)+36; i++) {
			// Stops early on the last page, which may hold fewer than 36 listings.
			if (i >= entryNr) break;
			Material mat = Material.getMaterial(entries[i][0]);
			byte data = Byte.parseByte(entries[i][1]);
			int amount = Integer.parseInt(entries[i][2]);
			String name = entries[i][3];
			ArrayList<String> lore = new ArrayList<>();
			// An empty lore field adds no line, but the price and seller lines are always
			// appended.
			if (!entries[i][4].isEmpty()) lore.add(entries[i][4]);
			lore.add("§aPreis: " + entries[i][5]);
			// Field 6 must hold a UUID string; the seller's name is looked up through the offline
			// player.
			lore.add("§fVerkäufer: " + Bukkit.getOfflinePlayer(UUID.fromString(entries[i][6])).getName());
			ItemStack item = new ItemStack(mat, amount, data);
			ItemMeta itemMeta = item.getItemMeta();
			itemMeta.setDisplayName(name);
			itemMeta.setLore(lore);
			item.setItemMeta(itemMeta);
			// Shifts the global index into the middle rows: on page 2, entry 36 lands in slot 9
			// and entry 71 in slot 44.
			auktionen.setItem(i-nr*36+9, item);
		}
		
		p.openInventory(auktionen);
	}
}
