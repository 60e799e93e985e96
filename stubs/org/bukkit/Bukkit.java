/*
 * Stand-in for the Bukkit API (not the real one): hands out the one running stand-in Server.
 */
package org.bukkit;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	static void setServer(Server running) {
		server = running;
	}
}
