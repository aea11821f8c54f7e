// Stand-in for the Bukkit server API: a command that failed.
package org.bukkit.command;

public class CommandException extends RuntimeException {
}
