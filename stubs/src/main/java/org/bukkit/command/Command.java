// Stand-in for the Bukkit server API: a command as handed to its executor.
package org.bukkit.command;

public abstract class Command {
}
