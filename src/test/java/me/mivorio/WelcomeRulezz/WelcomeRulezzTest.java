/*
 * Tests the WelcomeRulezz plug-in end to end through the Server and PluginManager classes. Each
 * test starts from an emptied plugins/WelcomeRulezz folder and enables the plug-in from the
 * plugin.yml on the test classpath. It then drives the plug-in with commands and join events. The
 * Player collects what it is sent into sent, and a handler on the "Minecraft" logger collects log
 * messages into logged. Assertions compare those lists and, on Linux, check that no file in the
 * folder is left open.
 */
package me.mivorio.WelcomeRulezz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Enables the plug-in as the stand-in server does, in a fresh plugins/ under target/test-server. */
public class WelcomeRulezzTest {
	/**
	 * Relative path, so it resolves against the working directory that the Server also uses for
	 * plugins/.
	 */
	private static final File FOLDER = new File("plugins/WelcomeRulezz");
	private Server server;
	private final List<String> sent = new ArrayList<>();
	/**
	 * Player inherits a single abstract method, sendMessage, so a method reference works; each
	 * message sent appends one entry.
	 */
	private final Player player = sent::add;
	private final List<String> logged = new ArrayList<>();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			logged.add(record.getMessage());
		}
		public void flush() {
		}
		public void close() {
		}
	};

	@Before
	public void enable() throws Exception {
		if (FOLDER.exists()) {
			for (File file : FOLDER.listFiles()) {
				file.delete();
			}
			FOLDER.delete();
		}
		// Added before load so messages logged during onEnable are captured too.
		Logger.getLogger("Minecraft").addHandler(handler);
		server = new Server();
		server.load(getClass().getClassLoader());
	}

	@After
	public void removeHandler() {
		// Without removal, handlers from earlier tests would stay on the shared logger and keep
		// filling their own lists.
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	private void write(String name, String text) throws Exception {
		Files.write(new File(FOLDER, name).toPath(), text.getBytes("UTF-8"));
	}

	/** The files of the plug-in's folder that this process holds open (Linux). */
	private List<String> openFiles() throws Exception {
		List<String> open = new ArrayList<>();
		// Each entry is a link to an open descriptor; getCanonicalPath resolves it to the file it
		// points at.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			String target = fd.getCanonicalPath();
			if (target.startsWith(FOLDER.getCanonicalPath())) {
				open.add(target);
			}
		}
		return open;
	}

	@Test
	public void enableCreatesMissingFilesEmptyAndKeepsExistingOnes() throws Exception {
		for (String name : new String[] {"WelcomeMessage.yml", "Rules.yml", "Commands.yml"}) {
			assertEquals(name, 0, Files.size(new File(FOLDER, name).toPath()));
		}
		write("Rules.yml", "kept");
		// A second enable over the existing folder must leave the written content untouched.
		new Server().load(getClass().getClassLoader());
		assertEquals("kept", new String(Files.readAllBytes(new File(FOLDER, "Rules.yml").toPath()), "UTF-8"));
	}

	@Test
	public void commandsSendTheirFileLineByLineInColour() throws Exception {
		write("Rules.yml", "&cNo griefing\n&0&1&2&3&4&5&6&7&8&9&a&b&c&d&e&f");
		write("WelcomeMessage.yml", "&aHi &fall");
		write("Commands.yml", "/rules");
		// Names match in any case because getCommand lowercases, which is why "COMMANDS" below
		// also reaches the plug-in.
		assertTrue(server.dispatchCommand(player, "rules"));
		server.dispatchCommand(player, "WelcomeMe");
		server.dispatchCommand(player, "COMMANDS");
		assertEquals(Arrays.asList("\u00a7cNo griefing", "\u00a70\u00a71\u00a72\u00a73\u00a74\u00a75\u00a76\u00a77\u00a78\u00a79\u00a7a\u00a7b\u00a7c\u00a7d\u00a7e\u00a7f",
				"\u00a7aHi \u00a7fall", "/rules"), sent);
		assertEquals(Arrays.asList(), openFiles());
	}

	@Test
	public void joiningPlayerIsSentTheWelcomeMessageAndItIsLogged() throws Exception {
		write("WelcomeMessage.yml", "&eWelcome\nsecond line");
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		assertEquals(Arrays.asList("\u00a7eWelcome", "second line"), sent);
		assertEquals(Arrays.asList(), openFiles());
		assertTrue(logged.contains("[WelcomeMessagezz] Player joined the server, sending WelcomeMessage"));
	}

	@Test
	public void disableIsLogged() {
		server.shutdown();
		assertTrue(logged.contains("[WelcomeRulezz] has been disabled"));
	}

	@Test
	public void onlyLowercaseCodesAreTurnedAndAnEmptyFileSendsNothing() throws Exception {
		write("Rules.yml", "&F&l&&a");
		server.dispatchCommand(player, "Rules");
		server.dispatchCommand(player, "Commands");
		// From "&F&l&&a", only "&a" becomes "§a"; the empty Commands.yml adds no line.
		assertEquals(Arrays.asList("&F&l&\u00a7a"), sent);
	}

	@Test
	public void unreadableFileGivesTheRedErrorLine() throws Exception {
		// Replacing each file with a directory of the same name makes every read fail, so each
		// command and the join send one red error line.
		for (File file : FOLDER.listFiles()) {
			file.delete();
			file.mkdir();
		}
		server.dispatchCommand(player, "Rules");
		server.dispatchCommand(player, "WelcomeMe");
		server.dispatchCommand(player, "Commands");
		server.getPluginManager().callEvent(new PlayerJoinEvent(player));
		assertEquals(Arrays.asList("\u00a7c[WelcomeRulezz] ERROR: Unable to read Rules", "\u00a7c[WelcomeRulezz] ERROR: Unable to read WelcomeMessage",
				"\u00a7c[WelcomeRulezz] ERROR: Unable to read Commands", "\u00a7c[WelcomeMessagezz] ERROR: Unable to read WelcomeMessage"), sent);
	}
}
