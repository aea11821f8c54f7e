// Stand-in for the Bukkit server API: a player drags items over their open menu.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryDragEvent extends Event {
	private final Inventory top;

	public InventoryDragEvent(Inventory top) {
		this.top = top;
	}

	public Inventory getInventory() {
		return top;
	}
}
