// Stand-in for the Bukkit server API: a menu's or a player's slots.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
	private final ItemStack[] items;
	private final String title;
	private final InventoryType type;

	public Inventory(int size, String title, InventoryType type) {
		this.items = new ItemStack[size];
		this.title = title;
		this.type = type;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public InventoryType getType() {
		return type;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each item into the first free slot; what finds none is lost. */
	public void addItem(ItemStack... add) {
		// Bukkit also fills partial stacks of the same item and returns what did not fit.
		for (ItemStack item : add)
			for (int i = 0; i < items.length; i++)
				if (items[i] == null) {
					items[i] = item;
					break;
				}
	}

	/** Whether the stacks of the item's type, data and meta hold at least the amount together. */
	public boolean containsAtLeast(ItemStack item, int amount) {
		for (ItemStack held : items)
			if (held != null && held.getType() == item.getType() && held.getData().getData() == item.getData().getData()
					&& held.getItemMeta().equals(item.getItemMeta()))
				amount -= held.getAmount();
		return amount <= 0;
	}

	/** Empties, for each item, the first slot that holds an equal stack. */
	public void removeItem(ItemStack... remove) {
		for (ItemStack item : remove)
			for (int i = 0; i < items.length; i++)
				if (item.equals(items[i])) {
					items[i] = null;
					break;
				}
	}
}
