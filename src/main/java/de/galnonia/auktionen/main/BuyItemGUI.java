/*
 * Builds and opens a one-row confirmation view showing a single item and its price. Slot 0 holds
 * the cancel barrier, slot 3 the given item, slot 5 a gold ingot labelled with the price, and slot
 * 8 the buy button. Every other slot gets a filler pane. The view is only displayed here; nothing
 * in this code reacts to clicks on it.
 */
package de.galnonia.auktionen.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
* Hier wird die BuyItem-GUI erzeugt.
* 
* @category Auktionen
*/
public class BuyItemGUI {
	
	/**
	 * The item is placed exactly as passed in, and preis is used only in the gold ingot's label.
	 */
	public static void open(Player p, ItemStack item, int preis) {
		Inventory inv = Bukkit.createInventory(null, 9, "Auktionshaus - Item kaufen");
		
		ItemStack placeholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 8);
		ItemMeta placeholderMeta = placeholder.getItemMeta();
		placeholderMeta.setDisplayName(" ");
		placeholderMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		placeholder.setItemMeta(placeholderMeta);
		
		
		ItemStack accept = new ItemStack(Material.STAINED_CLAY, 1, (short) 13);
		ItemMeta acceptMeta = accept.getItemMeta();
		acceptMeta.setDisplayName("§2Kaufen");
		acceptMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		accept.setItemMeta(acceptMeta);
		
		
		ItemStack decline = new ItemStack(Material.BARRIER, 1);
		ItemMeta declineMeta = decline.getItemMeta();
		declineMeta.setDisplayName("§4Abbrechen");
		declineMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		decline.setItemMeta(declineMeta);
		
		
		ItemStack price = new ItemStack(Material.GOLD_INGOT, 1);
		ItemMeta priceMeta = price.getItemMeta();
		priceMeta.setDisplayName("§aPreis: " + preis);
		priceMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		price.setItemMeta(priceMeta);
		
		
		// Each branch tests a different slot index, so the order of the checks does not change the
		// layout.
		for (int i=0 ; i<9 ; i++) {
			if (i == 3) inv.setItem(i, item);
			else if (i == 5) inv.setItem(i, price);
			else if (i == 0) inv.setItem(i, decline);
			else if (i == 8) inv.setItem(i, accept);
			else inv.setItem(i, placeholder);
		}
		
		p.openInventory(inv);
	}
}
