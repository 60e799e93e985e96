/*
 * Stand-in for the Bukkit API (not the real one): who types a command, the console or a Player.
 * Messages print as "[NAME] text" without colour codes and are kept in messages. A permission
 * follows its default in plugin.yml ("op" when it has none); the console is an operator.
 */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class CommandSender {
	private final String name;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		String plain = ChatColor.stripColor(message);
		messages.add(plain);
		System.out.println("[" + name + "] " + plain);
	}

	public boolean isOp() {
		return true;
	}

	public boolean hasPermission(String node) {
		String given = Bukkit.getServer().getPlugin().getDescription().getPermissionDefault(node);
		return given.equals("true") || given.equals("op") && isOp() || given.equals("not op") && !isOp();
	}
}
