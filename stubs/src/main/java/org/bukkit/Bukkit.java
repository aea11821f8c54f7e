// Stand-in for the Bukkit server API: the server's static entry point, holding its players and commands.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	private static Map<String, Player> players;
	private static Map<String, PluginCommand> commands;
	private static PluginManager pluginManager;
	private static BukkitScheduler scheduler;

	static {
		reset();
	}

	/** Starts an empty server: no players, commands, listeners or tasks. */
	public static void reset() {
		players = new LinkedHashMap<>();
		commands = new LinkedHashMap<>();
		pluginManager = new PluginManager();
		scheduler = new BukkitScheduler();
	}

	public static Player join(String name) {
		if (!players.containsKey(name)) players.put(name, new Player(name));
		return players.get(name);
	}

	public static Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public static Player getOfflinePlayer(String name) {
		// Gives null for a player who has not joined, unlike Bukkit, whose
		// getOfflinePlayer(String) always returns a player object.
		return players.get(name);
	}

	public static Player getOfflinePlayer(UUID id) {
		for (Player p : players.values())
			if (p.getUniqueId().equals(id)) return p;
		return null;
	}

	public static PluginCommand registerCommand(String name) {
		PluginCommand command = new PluginCommand();
		commands.put(name, command);
		return command;
	}

	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0]);
		return command != null && command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public static Inventory createInventory(Player owner, int size, String title) {
		// The owner is ignored, unlike Bukkit, which makes it the inventory's holder.
		return new Inventory(size, title, null);
	}

	public static Inventory createInventory(Player owner, InventoryType type) {
		return new Inventory(type.getDefaultSize(), type.getDefaultTitle(), type);
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}
}
