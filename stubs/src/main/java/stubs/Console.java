// Stand-in for the server: loads the plug-in from its plugin.yml and turns typed lines into what players do.
package stubs;

import de.galnonia.money.PayCommand;
import de.galnonia.money.api.MoneyFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Console {
	/** Server time that passes with each line: one second. */
	private static final int TICKS_PER_LINE = 20;

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %4$s: %5$s%n");
		JavaPlugin plugin = start(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; )
			System.out.print(run(line));
		plugin.setEnabled(false);
	}

	/** Starts an empty server with the plug-in of the plugin.yml on the class path enabled. */
	@SuppressWarnings("unchecked")
	public static JavaPlugin start(File pluginsFolder) throws Exception {
		Bukkit.reset();
		pluginsFolder.mkdirs();
		Map<String, Object> yml = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
		String name = (String) yml.get("name");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		Map<String, Object> commands = (Map<String, Object>) yml.get("commands");
		plugin.init(name, new File(pluginsFolder, name), commands == null ? Arrays.<String>asList() : commands.keySet());
		Bukkit.registerCommand("pay").setExecutor(new PayCommand());
		plugin.setEnabled(true);
		return plugin;
	}

	/** Carries out one line and returns what it prints. */
	public static String run(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) return "";
		StringBuilder out = new StringBuilder("> " + line + "\n");
		String[] w = line.split("\\s+");
		String action = w.length > 1 ? w[1] : "";
		Player p = action.equals("join") ? Bukkit.join(w[0]) : Bukkit.getOfflinePlayer(w[0]);
		if (p == null) return out + w[0] + " has not joined\n";
		Event event = null;
		try {
			Inventory top = p.getOpenInventory().getTopInventory();
			if (action.equals("join")) {
				MoneyFile.setMoney(p.getUniqueId().toString(), Long.parseLong(w[2]));
			} else if (action.equals("give")) {
				Material type = Material.getMaterial(w[2]);
				if (type == null) return out + "no item " + w[2] + "\n";
				ItemStack item = new ItemStack(type, Integer.parseInt(w[3]));
				ItemMeta meta = item.getItemMeta();
				if (w.length > 4) meta.setDisplayName(words(w, 4));
				item.setItemMeta(meta);
				p.getInventory().addItem(item);
			} else if (action.startsWith("/")) {
				if (!Bukkit.dispatchCommand(p, words(w, 1).substring(1))) out.append("no such command\n");
			} else if (action.equals("click")) {
				event = new InventoryClickEvent(p, w[2].equals("top") ? top : p.getInventory(), Integer.parseInt(w[3]));
			} else if (action.equals("type")) {
				if (top.getType() != InventoryType.ANVIL || top.getItem(0) == null) return out + "no anvil with an item open\n";
				ItemStack output = top.getItem(0).clone();
				ItemMeta meta = output.getItemMeta();
				meta.setDisplayName(words(w, 2));
				output.setItemMeta(meta);
				top.setItem(2, output);
			} else if (action.equals("drag")) {
				event = new InventoryDragEvent(top);
			} else if (action.equals("drop")) {
				event = new PlayerDropItemEvent(p);
			} else if (action.equals("close")) {
				p.closeInventory();
			} else {
				return out + "unknown action; try join, give, /command, click, type, drag, drop, close\n";
			}
			if (event != null) Bukkit.getPluginManager().callEvent(event);
			// An uncancelled drop here empties slot 0 of the player's inventory after the event,
			// whatever item is held; on a Bukkit server the player drops the item in hand.
			if (event instanceof PlayerDropItemEvent && !event.isCancelled()) p.getInventory().setItem(0, null);
			// Server time moves only here, by a fixed 20 ticks per handled line, unlike a running
			// Bukkit server whose ticks pass on their own. A task delayed by 30 ticks therefore
			// runs at the end of the second line after it was scheduled.
			Bukkit.getScheduler().advance(TICKS_PER_LINE);
		} catch (RuntimeException e) {
			out.append("error: ").append(e).append('\n');
		}
		for (Player each : Bukkit.getOnlinePlayers()) {
			for (String message : each.getMessages())
				out.append('[').append(each.getName()).append("] ").append(message).append('\n');
			each.getMessages().clear();
		}
		if (event != null) out.append(event.isCancelled() ? "cancelled\n" : "not cancelled\n");
		Inventory top = p.getOpenInventory().getTopInventory();
		out.append(p.getName()).append(" sees \"").append(top.getTitle()).append("\"\n");
		slots(out, top, "  ");
		out.append(p.getName()).append(" has ").append(MoneyFile.getMoney(p.getUniqueId().toString())).append(" money\n");
		slots(out, p.getInventory(), "  inventory ");
		return out.toString();
	}

	private static String words(String[] w, int from) {
		return String.join(" ", Arrays.asList(w).subList(from, w.length));
	}

	private static void slots(StringBuilder out, Inventory inventory, String prefix) {
		for (int i = 0; i < inventory.getSize(); i++) {
			ItemStack item = inventory.getItem(i);
			if (item == null) continue;
			ItemMeta meta = item.getItemMeta();
			out.append(prefix).append(i).append(": ").append(item.getType()).append(" x").append(item.getAmount());
			if (meta.hasDisplayName()) out.append(" \"").append(meta.getDisplayName()).append('"');
			if (meta.hasLore()) out.append(" [").append(String.join(" | ", meta.getLore())).append(']');
			out.append('\n');
		}
	}
}
