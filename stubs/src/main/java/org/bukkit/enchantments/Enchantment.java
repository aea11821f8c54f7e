// Stand-in for the Bukkit server API: enchantments.
package org.bukkit.enchantments;

public class Enchantment {
	public static final Enchantment LUCK = new Enchantment();
}
