/*
 * Answers the three chat commands Rules, WelcomeMe and Commands by sending the sender a matching
 * text file from plugins/WelcomeRulezz/, one chat message per line. Before it is sent, each line
 * passes through sixteen nested StrReplace calls that turn the colour codes &0 to &f into
 * ChatColor values. The main plugin binds one shared instance of this class to all three commands,
 * and it creates these same three files at enable time.
 */
package me.mivorio.WelcomeRulezz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class WRCommandExecutor implements CommandExecutor{
	private WelcomeRulezz plugin; //pointer to your main class, allowing you to call public functions of your main if needed

	public WRCommandExecutor(WelcomeRulezz plugin) {
		this.plugin = plugin;
	}
	/**
	 * The command name is matched case-insensitively. Each of the three known names returns true
	 * even when its file cannot be read, so Bukkit does not print the command's usage text; any
	 * other name falls through to false.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){ 
	    if (cmd.getName().equalsIgnoreCase("Rules")){ 
			// The path is relative to the server's working directory. An empty file sends nothing,
			// and a missing one raises FileNotFoundException, which lands in the catch below.
			File file = new File("plugins/WelcomeRulezz/Rules.yml");
			try (BufferedReader in = new BufferedReader(new FileReader(file))) {
				String line;
				while ((line = in.readLine()) != null) {
					// The innermost call replaces &0 first and the outermost replaces &f last.
					// Only lowercase codes are matched, so &A or &k pass through unchanged; for
					// example "&aHi &fall" arrives as green "Hi " followed by white "all".
					sender.sendMessage(StrReplace("&f", ChatColor.WHITE+"", StrReplace("&e", ChatColor.YELLOW+"", StrReplace("&d", ChatColor.LIGHT_PURPLE+"", StrReplace("&c", ChatColor.RED+"", StrReplace("&b", ChatColor.AQUA+"", StrReplace("&a", ChatColor.GREEN+"", StrReplace("&9", ChatColor.BLUE+"", StrReplace("&8", ChatColor.DARK_GRAY+"", StrReplace("&7", ChatColor.GRAY+"", StrReplace("&6", ChatColor.GOLD+"", StrReplace("&5", ChatColor.DARK_PURPLE+"", StrReplace("&4", ChatColor.DARK_RED+"", StrReplace("&3", ChatColor.DARK_AQUA+"", StrReplace("&2", ChatColor.DARK_GREEN+"", StrReplace("&1", ChatColor.DARK_BLUE+"", StrReplace("&0", ChatColor.BLACK+"", line)))))))))))))))));
				}
			} catch (IOException e) {
   				// Lines sent before the read failed have already reached the sender; this message
   				// ends the reply.
   				sender.sendMessage(ChatColor.RED + "[WelcomeRulezz] ERROR: Unable to read Rules");
				return true;
			}
			return true; 
		} 
		if (cmd.getName().equalsIgnoreCase("WelcomeMe")){ 
			File file = new File("plugins/WelcomeRulezz/WelcomeMessage.yml");
			try (BufferedReader in = new BufferedReader(new FileReader(file))) {
				String line;
				while ((line = in.readLine()) != null) {
					// Uses the same conversion chain as the Rules branch, applied to the welcome
					// file that the join listener also reads.
					sender.sendMessage(StrReplace("&f", ChatColor.WHITE+"", StrReplace("&e", ChatColor.YELLOW+"", StrReplace("&d", ChatColor.LIGHT_PURPLE+"", StrReplace("&c", ChatColor.RED+"", StrReplace("&b", ChatColor.AQUA+"", StrReplace("&a", ChatColor.GREEN+"", StrReplace("&9", ChatColor.BLUE+"", StrReplace("&8", ChatColor.DARK_GRAY+"", StrReplace("&7", ChatColor.GRAY+"", StrReplace("&6", ChatColor.GOLD+"", StrReplace("&5", ChatColor.DARK_PURPLE+"", StrReplace("&4", ChatColor.DARK_RED+"", StrReplace("&3", ChatColor.DARK_AQUA+"", StrReplace("&2", ChatColor.DARK_GREEN+"", StrReplace("&1", ChatColor.DARK_BLUE+"", StrReplace("&0", ChatColor.BLACK+"", line)))))))))))))))));
				}
			} catch (IOException e) {
				sender.sendMessage(ChatColor.RED + "[WelcomeRulezz] ERROR: Unable to read WelcomeMessage");
				return true;
			}
			return true;
		}
		if (cmd.getName().equalsIgnoreCase("Commands")){
			File file = new File("plugins/WelcomeRulezz/Commands.yml");
			try (BufferedReader in = new BufferedReader(new FileReader(file))) {
				String line;
				while ((line = in.readLine()) != null) {
					sender.sendMessage(StrReplace("&f", ChatColor.WHITE+"", StrReplace("&e", ChatColor.YELLOW+"", StrReplace("&d", ChatColor.LIGHT_PURPLE+"", StrReplace("&c", ChatColor.RED+"", StrReplace("&b", ChatColor.AQUA+"", StrReplace("&a", ChatColor.GREEN+"", StrReplace("&9", ChatColor.BLUE+"", StrReplace("&8", ChatColor.DARK_GRAY+"", StrReplace("&7", ChatColor.GRAY+"", StrReplace("&6", ChatColor.GOLD+"", StrReplace("&5", ChatColor.DARK_PURPLE+"", StrReplace("&4", ChatColor.DARK_RED+"", StrReplace("&3", ChatColor.DARK_AQUA+"", StrReplace("&2", ChatColor.DARK_GREEN+"", StrReplace("&1", ChatColor.DARK_BLUE+"", StrReplace("&0", ChatColor.BLACK+"", line)))))))))))))))));
				}
			} catch (IOException e) {
   				sender.sendMessage(ChatColor.RED + "[WelcomeRulezz] ERROR: Unable to read Commands");
				return true;
			}
		return true; 
	}

	return false; 
   }

	/**
	 * Replaces every occurrence of search in subject and returns the new text. After each
	 * replacement the scan resumes at the start of the inserted text. For example, "x&1y&1" with
	 * search "&1" is rewritten at index 1, and then at the next match further along.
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
