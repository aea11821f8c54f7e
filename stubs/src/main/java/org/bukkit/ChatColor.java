// Stand-in for the Bukkit server API: colour codes in chat and item texts.
package org.bukkit;

public final class ChatColor {
	public static String stripColor(String text) {
		return text == null ? null : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
	}
}
