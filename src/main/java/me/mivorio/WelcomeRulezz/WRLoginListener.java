/*
 * On every player join, sends WelcomeMessage.yml to the joining player, one chat message per line,
 * and then writes a line to the server log. The &0 to &f colour codes are converted by the same
 * nested StrReplace chain that the command executor uses. The main plugin registers this listener
 * during enable.
 */
package me.mivorio.WelcomeRulezz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class WRLoginListener implements Listener {
	Logger log = Logger.getLogger("Minecraft");
	
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event)
	{
		File file = new File("plugins/WelcomeRulezz/WelcomeMessage.yml");
		
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			String line;
			while ((line = in.readLine()) != null) {
				// The message goes to the player who joined, not to everyone online; for example
				// "&6Welcome!" reaches that player in gold.
				event.getPlayer().sendMessage(StrReplace("&f", ChatColor.WHITE+"", StrReplace("&e", ChatColor.YELLOW+"", StrReplace("&d", ChatColor.LIGHT_PURPLE+"", StrReplace("&c", ChatColor.RED+"", StrReplace("&b", ChatColor.AQUA+"", StrReplace("&a", ChatColor.GREEN+"", StrReplace("&9", ChatColor.BLUE+"", StrReplace("&8", ChatColor.DARK_GRAY+"", StrReplace("&7", ChatColor.GRAY+"", StrReplace("&6", ChatColor.GOLD+"", StrReplace("&5", ChatColor.DARK_PURPLE+"", StrReplace("&4", ChatColor.DARK_RED+"", StrReplace("&3", ChatColor.DARK_AQUA+"", StrReplace("&2", ChatColor.DARK_GREEN+"", StrReplace("&1", ChatColor.DARK_BLUE+"", StrReplace("&0", ChatColor.BLACK+"", line)))))))))))))))));
			}
		} catch (IOException e) {
   			// A missing or unreadable file sends only this line. The log entry below is still
   			// written afterwards.
   			event.getPlayer().sendMessage(ChatColor.RED + "[WelcomeMessagezz] ERROR: Unable to read WelcomeMessage");
		}

		log.info("[WelcomeMessagezz] Player joined the server, sending WelcomeMessage");
	}
	/**
	 * Replaces every match of search and rescans from the start of the inserted text.
	 */
	public String StrReplace(String search, String replace, String subject){
		StringBuffer result = new StringBuffer(subject);
		for (int pos = 0; (pos = result.indexOf(search, pos)) != -1;  )
		{
		  result.replace (pos, pos+search.length(),replace);
		}
		return result.toString();
	}
}
