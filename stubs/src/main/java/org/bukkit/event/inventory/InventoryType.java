// Stand-in for the Bukkit server API: kinds of menu made by type.
package org.bukkit.event.inventory;

public enum InventoryType {
	ANVIL(3, "Repairing");

	private final int size;
	private final String title;

	InventoryType(int size, String title) {
		this.size = size;
		this.title = title;
	}

	public int getDefaultSize() {
		return size;
	}

	public String getDefaultTitle() {
		return title;
	}
}
