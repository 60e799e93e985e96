/*
 * Wraps Bukkit's ChatColor constants in instance methods, each returning one fixed constant, so
 * callers need a ChatColors object to get a color or format code.
 */
package me.talsanix.llamaArt.API;

import org.bukkit.ChatColor;

/**
 * Holds no fields, so any instance returns the same values and one can be shared freely.
 */
public class ChatColors {

	public ChatColor white() {
		return ChatColor.WHITE;
	}
	public ChatColor black() {
		return ChatColor.BLACK;
	}

	//greens
	public ChatColor green() {
		return ChatColor.GREEN;
	}
	public ChatColor darkgreen() {
		return ChatColor.DARK_GREEN;
	}

	//blues/aqua
	public ChatColor aqua() {
		return ChatColor.AQUA;
	}
	public ChatColor darkaqua() {
		return ChatColor.DARK_AQUA;
	}
	public ChatColor blue() {
		return ChatColor.BLUE;
	}
	public ChatColor darkblue() {
		return ChatColor.DARK_BLUE;
	}

	//yellow
	public ChatColor yellow() {
		return ChatColor.YELLOW;
	}
	public ChatColor gold() {
		return ChatColor.GOLD;
	}

	//reds
	public ChatColor red() {
		return ChatColor.RED;
	}
	public ChatColor darkred() {
		return ChatColor.DARK_RED;
	}

	//grays
	public ChatColor gray() {
		return ChatColor.GRAY;
	}
	public ChatColor darkgray() {
		return ChatColor.DARK_GRAY;
	}

	//purples
	public ChatColor darkpurple() {
		return ChatColor.DARK_PURPLE;
	}
	public ChatColor lightpurple() {
		return ChatColor.LIGHT_PURPLE;
	}

	//formatting
	public ChatColor magic() {
		// MAGIC is a format code, not a color.
		return ChatColor.MAGIC;
	}
	public ChatColor reset() {
		// RESET clears both the color and any formatting applied earlier in the same message.
		return ChatColor.RESET;
	}

	public ChatColor strikethrough() {
		// Format codes stack with a color, but in Minecraft chat a later color code clears them,
		// so put the color before the format.
		return ChatColor.STRIKETHROUGH;
	}
	public ChatColor underline() {
		return ChatColor.UNDERLINE;
	}
	public ChatColor bold() {
		return ChatColor.BOLD;
	}
	public ChatColor italic() {
		return ChatColor.ITALIC;
	}



}
