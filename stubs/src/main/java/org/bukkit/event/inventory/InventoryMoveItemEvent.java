// Stand-in for the Bukkit server API: a hopper or the like moves an item, started by an inventory.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;

public class InventoryMoveItemEvent extends Event {
	private final Inventory initiator;

	public InventoryMoveItemEvent(Inventory initiator) {
		this.initiator = initiator;
	}

	public Inventory getInitiator() {
		return initiator;
	}
}
