// Stand-in for the Bukkit API: only the members that WelcomeRulezz and the stand-in server call.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
