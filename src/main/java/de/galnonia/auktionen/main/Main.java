/*
 * Plugin entry point: onEnable stores the instance for getPlugin, creates the auction files, then
 * registers the inventory listener and the "ah" command. Any exception during this logs its
 * message and cause and disables the plugin again.
 */
package de.galnonia.auktionen.main;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	//Main Object
	private static Main plugin;
	
	@Override
	public void onEnable() {
		try {
			//Set Main Object
			plugin = this;
			//Create plugin files
			AuctionFile.create();
			//Register Listeners
			registerEvents();
			//Register Command Executor
			registerCommands();
			
			getLogger().log(Level.INFO, "Das Auktionshaus-Plugin wurde erfolgreich aktiviert!");
		} catch (Exception e) {
			getLogger().log(Level.SEVERE, e.getMessage());
			if (e.getCause() != null)
				getLogger().log(Level.SEVERE, e.getCause().toString());
			setEnabled(false);
		}
	}
	
	@Override
	public void onDisable() {
		getLogger().log(Level.INFO, "Das Auktionshaus-Plugin wurde deaktiviert!");
	}
	
	public static Main getPlugin() {
		return plugin;
	}
	
//Register Methods
	private void registerCommands() {
		// getCommand returns null if "ah" is not declared for the plugin. The resulting exception
		// is caught in onEnable.
		getCommand("ah").setExecutor(new CMDah());
	}

	private void registerEvents() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new InventoryListener(), this);
	}
	
}
