package de.galnonia.auktionen.main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
* Amboss-Menü, in dem der Spieler einen Text (den Preis) als Namen des Items eingibt.
* 
* @category Auktionen
*/
public class AddItemGUI {
	
	/** The anvil's slots, in their order: 0, 1 and 2. */
	public enum AnvilSlot {
		/**
		 * setSlot and the click handler both map by position, so reordering or adding constants
		 * moves items into other slots.
		 */
		INPUT_LEFT, INPUT_RIGHT, OUTPUT
	}
	
	public interface AnvilClickEventHandler {
		void onAnvilClick(AnvilClickEvent event);
	}
	
	public static class AnvilClickEvent {
		private final AnvilSlot slot;
		private final String name;
		/**
		 * Unless the handler clears them, a click closes the menu and unregisters the listener.
		 */
		private boolean close = true;
		private boolean destroy = true;
		
		AnvilClickEvent(AnvilSlot slot, String name) {
			this.slot = slot;
			this.name = name;
		}
		
		public AnvilSlot getSlot() {
			return slot;
		}
		
		public String getName() {
			return name;
		}
		
		public void setWillClose(boolean close) {
			this.close = close;
		}
		
		public void setWillDestroy(boolean destroy) {
			this.destroy = destroy;
		}
	}
	
	private final Player player;
	private final Inventory inv;
	
	/**
	 * Registers the menu's listener at once: a click in the anvil is cancelled and handed to the
	 * handler with the clicked item's name; closing the anvil unregisters the listener.
	 */
	public AddItemGUI(Player player, final AnvilClickEventHandler handler) {
		this.player = player;
		this.inv = Bukkit.createInventory(player, InventoryType.ANVIL);
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void onInventoryClick(InventoryClickEvent e) {
				// Clicks in the player's own inventory below are left alone and not cancelled.
				if (!inv.equals(e.getClickedInventory())) return;
				e.setCancelled(true);
				ItemStack item = e.getCurrentItem();
				// An empty slot or an unnamed item hands the handler an empty name, never null.
				String name = item != null && item.getItemMeta().hasDisplayName() ? item.getItemMeta().getDisplayName() : "";
				AnvilClickEvent event = new AnvilClickEvent(AnvilSlot.values()[e.getSlot()], name);
				handler.onAnvilClick(event);
				// Closing fires the close handler below, which unregisters the listener even when
				// destroy was cleared.
				if (event.close) e.getWhoClicked().closeInventory();
				if (event.destroy) HandlerList.unregisterAll(this);
			}
			
			@EventHandler
			public void onInventoryClose(InventoryCloseEvent e) {
				if (inv.equals(e.getInventory())) HandlerList.unregisterAll(this);
			}
		}, Main.getPlugin());
	}
	
	public void setSlot(AnvilSlot slot, ItemStack item) {
		inv.setItem(slot.ordinal(), item);
	}
	
	public void open() {
		player.openInventory(inv);
	}
}
