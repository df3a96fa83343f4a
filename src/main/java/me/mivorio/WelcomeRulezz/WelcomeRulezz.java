/*
 * Plugin entry point. On enable it registers the join listener, makes sure the three text files
 * exist under plugins/WelcomeRulezz/, and binds the Rules, WelcomeMe and Commands commands to one
 * shared executor. The three check methods differ only in file name, log text and return value.
 * Each one creates the folder and an empty file when the file is missing, so the executor and
 * listener have something to read.
 */
package me.mivorio.WelcomeRulezz;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class WelcomeRulezz extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");
   private WRCommandExecutor WRExecutor;
   
	public void onDisable() {
		log.info("[WelcomeRulezz] has been disabled");
	}
	
	public void onEnable() {		
		log.info("[WelcomeRulezz] has been enabled");
		getServer().getPluginManager().registerEvents(new WRLoginListener(), this);
		//create some files if not existing
		checkWelcomeFile();
		checkRulesFile();
		checkCommandsFile();
		WRExecutor = new WRCommandExecutor(this);
		// getCommand returns null for a name that plugin.yml does not declare, so all three names
		// must be declared there.
		getCommand("Rules").setExecutor(WRExecutor);
		getCommand("WelcomeMe").setExecutor(WRExecutor);
		getCommand("Commands").setExecutor(WRExecutor);
	}
	
	public boolean checkWelcomeFile(){
		File file = new File("plugins/WelcomeRulezz/WelcomeMessage.yml");
		File folder = new File("plugins/WelcomeRulezz/");
		// An existing file is left untouched, so edits made by the server owner survive restarts.
		if(!file.exists()){
			log.info("[WelcomeRulezz] No WelcomeMessage file found, generating file.");
			try
			{
				// Create multiple directories
				folder.mkdirs();
				// If the folder could not be made, createNewFile throws IOException and the catch
				// below logs the failure.
				file.createNewFile();
			}
			catch (IOException e)
			{
				log.info("[WelcomeRulezz] Unable to create new WelcomeMessage file.");
			}
			log.info("[WelcomeRulezz] WelcomeMessage.yml file made");
		}
		// Returns true whether or not the file was created; onEnable ignores the value.
		return true;
	}
	
	public boolean checkRulesFile(){
		File file = new File("plugins/WelcomeRulezz/Rules.yml");
		File folder = new File("plugins/WelcomeRulezz/");
		if(!file.exists()){
			log.info("[WelcomeRulezz] No Rules file found, generating file.");
			try
			{
				// Create multiple directories
				folder.mkdirs();
				file.createNewFile();
			}
			catch (IOException e)
			{
				log.info("[WelcomeRulezz] Unable to create new Rules file.");
			}
			log.info("[WelcomeRulezz] Rules.yml file made");
		}
		return true;
	}
	
	public boolean checkCommandsFile(){
		File file = new File("plugins/WelcomeRulezz/Commands.yml");
		File folder = new File("plugins/WelcomeRulezz/");
		if(!file.exists()){
			log.info("[WelcomeRulezz] No Commands file found, generating file.");
			try
			{
				// Create multiple directories
				folder.mkdirs();
				file.createNewFile();
			}
			catch (IOException e)
			{
				log.info("[WelcomeRulezz] Unable to create new Commands file.");
			}
			log.info("[WelcomeRulezz] Commands.yml file made");
		}
		// onEnable ignores this value.
		return false;
	}
}
