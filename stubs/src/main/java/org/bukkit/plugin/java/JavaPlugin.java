// Stand-in for the Bukkit server API: the base of a plug-in, set up by the host from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private Logger logger;
	private File dataFolder;
	private boolean enabled;

	/** What the host does before enabling: the plug-in's name, data folder and declared commands. */
	public void init(String name, File dataFolder, Iterable<String> commandNames) {
		this.logger = Logger.getLogger(name);
		this.dataFolder = dataFolder;
		for (String command : commandNames)
			commands.put(command, Bukkit.registerCommand(command));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) return;
		this.enabled = enabled;
		if (enabled) onEnable();
		else onDisable();
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public Logger getLogger() {
		return logger;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
}
