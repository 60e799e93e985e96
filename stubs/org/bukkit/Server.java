/*
 * Stand-in for the game server (not the real one): it does the host's part for llamaArt. It loads
 * the plug-in that plugin.yml on the classpath names, keeps the world "world" in memory, lets
 * players and the console type commands, and ticks the scheduler.
 *
 * As a program it reads lines from standard input, ticking 20 times a second:
 *   join NAME [op]   a player joins at 0, 64, 0 in "world"
 *   NAME /art ...    that player types a command
 *   /art ...         the console types a command
 *   blocks           prints every block that is not AIR, one a line: x y z type [colour]
 * At the end of its input it goes on until no task is scheduled, then stops.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<String, Player>();
	private final CommandSender console = new CommandSender("CONSOLE");
	private JavaPlugin plugin;

	public Server() {
		Bukkit.setServer(this);
	}

	/** Constructs the plug-in that plugin.yml names and enables it. */
	public JavaPlugin load() throws ReflectiveOperationException {
		String main = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml")).getMain();
		plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** A player joins at 0, 64, 0 in "world". */
	public Player join(String name, boolean op) {
		Player player = new Player(name, op, new Location(world, 0, 64, 0));
		players.put(name, player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Runs a typed command line such as "/art list" for the sender. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split(" +");
		PluginCommand command = plugin.getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return;
		}
		try {
			if (!command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				sender.sendMessage(command.getUsage());
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			e.printStackTrace();
		}
	}

	private void perform(String line) {
		String[] words = line.trim().split(" +", 2);
		if (words[0].startsWith("/")) {
			dispatch(console, line);
		} else if (words[0].equals("join") && words.length == 2) {
			String[] who = words[1].split(" +");
			join(who[0], who.length > 1 && who[1].equals("op"));
		} else if (words[0].equals("blocks")) {
			for (Block block : world.getBlocks()) {
				System.out.println(block);
			}
		} else if (players.containsKey(words[0]) && words.length == 2) {
			dispatch(players.get(words[0]), words[1]);
		} else if (!words[0].isEmpty()) {
			System.out.println("Unknown input: " + line);
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load();
		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread(() -> {
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			try {
				for (String line; (line = in.readLine()) != null;) {
					lines.add(line);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		reader.setDaemon(true);
		reader.start();
		while (reader.isAlive() || !lines.isEmpty() || server.scheduler.hasTasks()) {
			for (String line; (line = lines.poll()) != null;) {
				server.perform(line);
			}
			server.scheduler.tick();
			Thread.sleep(50);
		}
	}
}
