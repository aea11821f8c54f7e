// Stand-in for the money plug-in: /pay <player> <amount> moves money from the sender to that player.
package de.galnonia.money;

import de.galnonia.money.api.MoneyFile;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PayCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		Player to = args.length == 2 ? Bukkit.getOfflinePlayer(args[0]) : null;
		if (to == null) {
			sender.sendMessage("Spieler nicht gefunden");
			return false;
		}
		long amount = Long.parseLong(args[1]);
		String from = ((Player) sender).getUniqueId().toString();
		if (amount < 0 || MoneyFile.getMoney(from) < amount) {
			sender.sendMessage("Nicht genug Geld");
			return false;
		}
		MoneyFile.setMoney(from, MoneyFile.getMoney(from) - amount);
		MoneyFile.setMoney(to.getUniqueId().toString(), MoneyFile.getMoney(to.getUniqueId().toString()) + amount);
		sender.sendMessage("Du hast " + to.getName() + " " + amount + " gezahlt");
		return true;
	}
}
