// Stand-in for the Bukkit API: only the members that WelcomeRulezz and the stand-in server call.
package org.bukkit;

public enum ChatColor {
	BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY, BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE;

	/** The chat colour code: the section sign, then the colour's character, 0-9 and a-f in this order. */
	public String toString() {
		return "\u00a7" + Integer.toHexString(ordinal());
	}
}
