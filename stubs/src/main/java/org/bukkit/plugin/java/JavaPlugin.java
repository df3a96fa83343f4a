// Stand-in for the Bukkit API: only the members that WelcomeRulezz and the stand-in server call.
package org.bukkit.plugin.java;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {
	private Server server;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	/** Hands the plug-in its server and the commands that its plugin.yml declares. */
	public final void init(Server server, Map<String, ?> declared) {
		this.server = server;
		if (declared != null) {
			for (String name : declared.keySet()) {
				commands.put(name.toLowerCase(), new PluginCommand(name));
			}
		}
	}

	public Server getServer() {
		return server;
	}

	/** The command declared under this name, in any case, in the plug-in's plugin.yml; null when none is. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
