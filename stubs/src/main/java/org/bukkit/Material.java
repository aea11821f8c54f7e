// Stand-in for the Bukkit server API: the item types that the plug-in names, and a few to try it with.
package org.bukkit;

public enum Material {
	AIR, APPLE, BARRIER, DIAMOND, EMERALD, GOLD_INGOT, IRON_SWORD, PAPER, SKULL_ITEM, STAINED_CLAY, STAINED_GLASS_PANE, STONE;

	public static Material getMaterial(String name) {
		for (Material m : values())
			if (m.name().equals(name)) return m;
		return null;
	}
}
