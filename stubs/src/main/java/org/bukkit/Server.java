// Stand-in for a Minecraft server and for the Bukkit API's Server: it enables each plug-in jar in
// plugins/, reads console lines from standard input until "stop", then disables them. Players exist
// only as names on that console, and what they are sent is printed as "[NAME] message".
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();

	/** Console lines: "join NAME", "NAME /command args…", "stop". */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		new File("plugins").mkdirs();
		for (File jar : new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.load(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +", 2);
			if (words.length == 2 && words[0].equals("join")) {
				server.getPluginManager().callEvent(new PlayerJoinEvent(player(words[1])));
			} else if (words.length < 2 || !words[1].startsWith("/") || !server.dispatchCommand(player(words[0]), words[1].substring(1))) {
				System.out.println("Unknown command.");
			}
		}
		server.shutdown();
	}

	private static Player player(String name) {
		return message -> System.out.println("[" + name + "] " + message);
	}

	/** Enables the plug-in whose plugin.yml the loader holds: creates its main class, hands it this server, calls onEnable. */
	@SuppressWarnings("unchecked")
	public void load(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, (Map<String, ?>) description.get("commands"));
		plugins.add(plugin);
		plugin.onEnable();
	}

	/** Runs a command line, without its slash, for the sender; false when no plug-in declares the command. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				return true;
			}
		}
		return false;
	}

	public void shutdown() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}
