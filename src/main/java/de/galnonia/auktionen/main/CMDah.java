package de.galnonia.auktionen.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
* Der Befehl /ah öffnet einem Spieler das Auktionshaus auf Seite 1.
* 
* @category Auktionen
*/
public class CMDah implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Senders other than players get no reply; returning true keeps Bukkit from printing the
		// command's usage.
		if (sender instanceof Player) AuktionshausGUI.open((Player) sender, 1);
		return true;
	}
}
