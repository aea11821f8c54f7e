/*
 * Drives the auction-house chest menus by reacting to inventory events, and tells the menus apart
 * only by the title of the player's top inventory. In the main "Auktionshaus" menu, a click pages
 * through listings, opens a purchase confirmation for a listed item, or, for an item in the
 * player's own inventory, opens an anvil prompt whose typed price leads to openAcception. Both
 * nine-slot confirmation menus are read back by position: cancel at slot 0, offered item at 3,
 * price item at 5, confirm at 8. Their confirm handlers check AuctionFile before changing it.
 * Separate handlers cancel moves, drags and drops while the main menu is open.
 */
package de.galnonia.auktionen.main;

import de.galnonia.money.api.MoneyFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.CommandException;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryListener implements Listener {

	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		// The second condition limits handling to clicks inside the confirmation menu itself, so
		// clicks in the player's own inventory below match no branch here.
		if (e.getWhoClicked().getOpenInventory().getTopInventory().getTitle().equalsIgnoreCase("Auktionshaus - Item kaufen") && e.getWhoClicked().getOpenInventory().getTopInventory().equals(e.getClickedInventory())) {
			e.setCancelled(true);
			if (e.getSlot()==0) {
				e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] >>> §cAbgebrochen");
				e.getWhoClicked().closeInventory();
			} else if (e.getSlot()==8) {
				// The price is rebuilt from the slot-5 name by stripping colour codes and "Preis:
				// ", so "§aPreis: 250" becomes 250. Other text throws NumberFormatException, an
				// IllegalArgumentException that the catch below handles.
				int Preis = Integer.parseInt(ChatColor.stripColor(e.getClickedInventory().getItem(5).getItemMeta().getDisplayName()).replaceAll("Preis: ", ""));
				// The seller name is taken from the last lore line of the shown item, and the
				// price line sits just above it.
				String seller = ChatColor.stripColor(e.getClickedInventory().getItem(3).getItemMeta().getLore().get(e.getClickedInventory().getItem(3).getItemMeta().getLore().size()-1).replaceAll("Verkäufer: ", ""));
				ItemStack sold = e.getClickedInventory().getItem(3).clone();
				ItemMeta soldMeta = sold.getItemMeta();
				List<String> loreLines = soldMeta.getLore();
				// Dropping the price and seller lines leaves the item as it was listed, so the
				// lookup keys and the stack handed to the buyer match the stored entry.
				loreLines.remove(loreLines.size()-1);
				loreLines.remove(loreLines.size()-1);
				soldMeta.setLore(loreLines);
				sold.setItemMeta(soldMeta);
				String name = "";
				if (soldMeta.getDisplayName()!=null)
					name=soldMeta.getDisplayName();
				try {
					// Lore is flattened as on adding: "[x, y]" has commas turned into spaces and
					// its brackets cut, giving "x  y", while an empty list gives "". The seller
					// name is mapped to a UUID because entries store the seller's UUID.
					if (AuctionFile.contains(sold.getType().name(), sold.getData().getData(), sold.getAmount(), name, loreLines.toString().replaceAll(",", " ").substring(1, loreLines.toString().length()-1), Preis, Bukkit.getOfflinePlayer(seller).getUniqueId().toString())) {
						// Because of &&, pay is only dispatched when the balance suffices. The
						// command runs as the buyer, and a false return also blocks delivery.
						if (MoneyFile.getMoney(e.getWhoClicked().getUniqueId().toString())>=Preis && Bukkit.dispatchCommand(e.getWhoClicked(), "pay "+seller+" "+Preis)) {
							((Player) e.getWhoClicked()).getInventory().addItem(sold);
							((Player) e.getWhoClicked()).updateInventory();
							try {
								// Removes the listing once the item is paid for and delivered.
								AuctionFile.delEntry(sold.getType().name(), sold.getData().getData(), sold.getAmount(), name, loreLines.toString().replaceAll(",", " ").substring(1, loreLines.toString().length()-1), Preis, Bukkit.getOfflinePlayer(seller).getUniqueId().toString());
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} else {
							e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §cNicht genügend Geld");
						}
					} else {
						e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §cItem nicht mehr im Angebot");
					}
				} catch (FileNotFoundException | IllegalArgumentException | CommandException e1) {
					e1.printStackTrace();
				}
				// The menu closes after every confirm click, including after a caught exception.
				e.getWhoClicked().closeInventory();
				
			}
		} else if (e.getWhoClicked().getOpenInventory().getTopInventory().getTitle().equalsIgnoreCase("Auktionshaus - Item hinzufügen") && e.getWhoClicked().getOpenInventory().getTopInventory().equals(e.getClickedInventory())) {
			e.setCancelled(true);
			if (e.getSlot()==0) {
				e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §cAbgebrochen");
				e.getWhoClicked().closeInventory();
			} else if (e.getSlot()==8) {
				try {
					ItemStack itemStack = e.getClickedInventory().getItem(3);
					// The listing only goes ahead if the player still holds at least the offered
					// amount of a matching stack. Otherwise nothing is written.
					if (!((Player) e.getWhoClicked()).getInventory().containsAtLeast(itemStack, itemStack.getAmount())) {
						e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §cAbgebrochen");
						e.getWhoClicked().closeInventory();
						return;
					}
					// An empty string stands for "no display name" or "no lore", the same
					// convention the purchase lookups use.
					String name = "";
					String lore = "";
					if (itemStack.getItemMeta().hasDisplayName())
						name = itemStack.getItemMeta().getDisplayName();
					if (itemStack.getItemMeta().hasLore())
						lore = itemStack.getItemMeta().getLore().toString().replaceAll(",", " ").substring(1, itemStack.getItemMeta().getLore().toString().length()-1);
					// The entry is keyed by type name, data value, amount, name, flattened lore,
					// the price parsed from slot 5 and the seller's UUID. The items leave the
					// player's inventory only after addEntry returns.
					AuctionFile.addEntry(itemStack.getType().name() , itemStack.getData().getData(), itemStack.getAmount(), name, lore, Integer.parseInt(ChatColor.stripColor(e.getClickedInventory().getItem(5).getItemMeta().getDisplayName()).replaceAll("Preis: ", "")), e.getWhoClicked().getUniqueId().toString());
					((Player) e.getWhoClicked()).getInventory().removeItem(e.getClickedInventory().getItem(3));
					((Player) e.getWhoClicked()).updateInventory();
					e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §aItem wurde hinzugefügt");
					e.getWhoClicked().closeInventory();
				} catch (IOException ex) {
					// Only logged; the menu stays open.
					Main.getPlugin().getLogger().log(Level.SEVERE, ex.getMessage());
				}
				
			}
		} else if (e.getWhoClicked().getOpenInventory().getTopInventory().getTitle().equalsIgnoreCase("Auktionshaus")) {
			// Every click while the main menu is open is cancelled, including clicks in the
			// player's own inventory, which are read instead as a request to sell that item.
			e.setCancelled(true);
			if (e.getWhoClicked().getOpenInventory().getTopInventory().equals(e.getClickedInventory())) {
				//Click on Top-Inventory (Shop)
				int page = Integer.parseInt(e.getClickedInventory().getItem(4).getItemMeta().getDisplayName().replaceAll("Seite ", "").substring(0, e.getClickedInventory().getItem(4).getItemMeta().getDisplayName().replaceAll("Seite ", "").indexOf("/")).replaceAll(" ", ""));
				if (e.getSlot()==0) {
					AuktionshausGUI.open((Player) e.getWhoClicked(), page-1);
				} else if (e.getSlot()==8) {
					AuktionshausGUI.open((Player) e.getWhoClicked(), page+1);
				} else if (e.getSlot()>=9 && e.getSlot()<45 && e.getCurrentItem()!=null && e.getCurrentItem().getType()!=Material.AIR){
					long money = MoneyFile.getMoney(e.getWhoClicked().getUniqueId().toString());
					// Listings carry the price as their second-to-last lore line and the seller as
					// the last.
					int price = Integer.parseInt(ChatColor.stripColor(e.getCurrentItem().getItemMeta().getLore().get(e.getCurrentItem().getItemMeta().getLore().size()-2).replaceAll("Preis: ", "")));
					// This early balance check only decides whether the confirmation opens. The
					// confirm click checks the balance again.
					if (money>=price) {
						try {
							String name = "";
							String lore = "";
							if (e.getCurrentItem().getItemMeta().hasDisplayName())
								name = e.getCurrentItem().getItemMeta().getDisplayName();
							List<String> loreLines = e.getCurrentItem().getItemMeta().getLore();
							String seller = ChatColor.stripColor(loreLines.get(loreLines.size()-1).replaceAll("Verkäufer: ", ""));
							loreLines.remove(loreLines.size()-1);
							loreLines.remove(loreLines.size()-1);
							lore = loreLines.toString().replaceAll(",", " ").substring(1, loreLines.toString().length()-1);
							// Confirms that the listing still exists before opening the purchase
							// menu with the displayed item and price.
							if (AuctionFile.contains(e.getCurrentItem().getType().name(), e.getCurrentItem().getData().getData(), e.getCurrentItem().getAmount(), name, lore, price, Bukkit.getOfflinePlayer(seller).getUniqueId().toString())) {
								BuyItemGUI.open((Player) e.getWhoClicked(), e.getCurrentItem(), price);
							} else {
								e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §cItem nicht mehr im Angebot");
								e.getWhoClicked().closeInventory();
							}
						} catch (NumberFormatException e1) {
							e1.printStackTrace();
						} catch (FileNotFoundException e1) {
							e1.printStackTrace();
						}
					} else {
						e.getWhoClicked().sendMessage("§8[§2Auktionshaus§8] §7>>> §cNicht genügend Geld");
						e.getWhoClicked().closeInventory();
					}
				}
			} else if (e.getWhoClicked().getOpenInventory().getBottomInventory().equals(e.getClickedInventory()) && e.getCurrentItem()!=null && e.getCurrentItem().getType()!=Material.AIR) {
				//Click on Bottom-Inventory (Player) - Open Price Set
				final ItemStack item = e.getCurrentItem();
				final Player player = (Player) e.getWhoClicked();
				// Only the anvil's output slot acts. Clicks on other slots keep the anvil open and
				// alive.
				AddItemGUI gui = new AddItemGUI(player, new AddItemGUI.AnvilClickEventHandler() {
					@Override
					public void onAnvilClick(AddItemGUI.AnvilClickEvent event) {
						if (event.getSlot().equals(AddItemGUI.AnvilSlot.OUTPUT)) {
							player.setLevel(player.getLevel());
							String Preis = event.getName();
							// Strips the prefix and all spaces from the rename text, so "Preis:
							// 100" becomes "100".
							Preis = Preis.replaceAll("Preis:", "").replaceAll(" ", "");
							event.setWillClose(true);
							event.setWillDestroy(true);
							// isNumeric admits digits only, so signs and decimals are refused.
							// toInt yields -1 for values that overflow an int, such as
							// "99999999999", which the test below then rejects.
							if (StringUtils.isNumeric(Preis)) {
								final int price = NumberUtils.toInt(Preis, -1);
								if (price>=0)
									Bukkit.getScheduler().runTaskLater(Main.getPlugin(), new Runnable() {
										@Override
										public void run() {
											openAcception(player, item, price);
										}
									}, 5);
								else
									player.sendMessage("§8[§2Auktionshaus§8] §7>>> §cUngültige Eingabe");
							} else {
								player.sendMessage("§8[§2Auktionshaus§8] §7>>> §cUngültige Eingabe");
							}
						} else {
							event.setWillClose(false);
							event.setWillDestroy(false);
						}
					}
				});
				// The anvil's left input is a copy of the clicked item renamed "Preis:", so the
				// player's typed name starts with the prefix that the handler strips.
				ItemStack i = e.getCurrentItem().clone();
				ItemMeta im = i.getItemMeta();
				im.setDisplayName("Preis:");
				i.setItemMeta(im);
				gui.setSlot(AddItemGUI.AnvilSlot.INPUT_LEFT, i); gui.open();
			}
		}
	}
	
	@EventHandler
	public void onItemMove(InventoryMoveItemEvent e) {
		// Cancels item moves initiated by an inventory titled as the main menu.
		if (e.getInitiator().getTitle().equalsIgnoreCase("Auktionshaus"))
			e.setCancelled(true);
	}

	@EventHandler
	public void onItemDrag(InventoryDragEvent e) {
		// Drags in the main menu are cancelled like clicks.
		if (e.getInventory().getTitle().equalsIgnoreCase("Auktionshaus"))
			e.setCancelled(true);
	}
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		// Stops players dropping items while the main menu is open.
		if (p.getOpenInventory().getTitle().equalsIgnoreCase("Auktionshaus"))
			e.setCancelled(true);
	}
	
	@EventHandler
	public void onInventoryClose(InventoryCloseEvent e) {
	}
	
	/**
	 * The title must match the one checked in onInventoryClick, ignoring case, or clicks here go
	 * unhandled. Slot 3 holds the offered item itself, and slot 5 holds the price that the confirm
	 * handler parses back from its name.
	 */
	public static void openAcception(Player p, ItemStack item, int preis) {
		Inventory inventory = Bukkit.createInventory(null, 9, "Auktionshaus - Item hinzufügen");
		ItemStack placeholder = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 8);
		ItemMeta placeholderMeta = placeholder.getItemMeta();
		placeholderMeta.setDisplayName(" ");
		placeholderMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		placeholder.setItemMeta(placeholderMeta);
		
		ItemStack accept = new ItemStack(Material.STAINED_CLAY, 1, (short) 13);
		ItemMeta acceptMeta = accept.getItemMeta();
		acceptMeta.setDisplayName("§2Bestätigen");
		acceptMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		accept.setItemMeta(acceptMeta);
		
		ItemStack decline = new ItemStack(Material.BARRIER, 1);
		ItemMeta declineMeta = decline.getItemMeta();
		declineMeta.setDisplayName("§4Abbrechen");
		declineMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		decline.setItemMeta(declineMeta);
		
		ItemStack price = new ItemStack(Material.GOLD_INGOT, 1);
		ItemMeta priceMeta = price.getItemMeta();
		// The confirm handler strips the colour code and "Preis: " from this name to recover the
		// number.
		priceMeta.setDisplayName("§aPreis: "+preis);
		priceMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES, ItemFlag.HIDE_DESTROYS, ItemFlag.HIDE_ENCHANTS, ItemFlag.HIDE_POTION_EFFECTS, ItemFlag.HIDE_PLACED_ON, ItemFlag.HIDE_UNBREAKABLE);
		price.setItemMeta(priceMeta);
		
		// Slots 0, 3, 5 and 8 are the positions the confirm handler reads. Every other slot gets a
		// filler pane.
		for (int i = 0; i < 9; i++) {
			if (i==3)
				inventory.setItem(i, item);
			else if (i==5) 
				inventory.setItem(i, price);
			else if (i==0)
				inventory.setItem(i, decline);
			else if (i==8)
				inventory.setItem(i, accept);
			else
				inventory.setItem(i, placeholder);
		}
		p.openInventory(inventory);
	}
	
}
