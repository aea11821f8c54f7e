// Stand-in for the Bukkit server API: what an item's tooltip hides.
package org.bukkit.inventory;

public enum ItemFlag {
	HIDE_ATTRIBUTES, HIDE_DESTROYS, HIDE_ENCHANTS, HIDE_POTION_EFFECTS, HIDE_PLACED_ON, HIDE_UNBREAKABLE
}
