// Stand-in for the Bukkit API: only the members that WelcomeRulezz and the stand-in server call.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
}
