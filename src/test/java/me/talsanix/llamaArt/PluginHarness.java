package me.talsanix.llamaArt;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plug-in into the stand-in server from plugin.yml, as its host does, once per test
 * class (each class runs in a JVM of its own), with an empty plugins folder and an operator op1
 * at 0, 64, 0.
 */
abstract class PluginHarness {
	static final int WHITE = 0xFFE4E4E4, RED = 0xFF9E2B27, BLUE = 0xFF253193, BLACK = 0xFF181414,
			LIME = 0xFF39BA2E, YELLOW = 0xFFC2B51C, OFF_PALETTE = 0xFF123456, CLEAR = 0x00000000;
	/** White, red, blue over blue, white, red: a 3 x 2 picture of palette colours. */
	static final int[] PICTURE = { WHITE, RED, BLUE, BLUE, WHITE, RED };
	static Server server;
	static Main plugin;
	static Player op;

	@BeforeAll
	static void startServer() throws Exception {
		File plugins = new File("plugins");
		if (plugins.exists()) {
			try (Stream<Path> files = Files.walk(plugins.toPath())) {
				files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		server = new Server();
		plugin = (Main) server.load();
		op = server.join("op1", true);
	}

	/** Each test starts from the shipped config.yml and no messages. */
	@BeforeEach
	void resetSettings() throws IOException {
		try (InputStream shipped = getClass().getResourceAsStream("/config.yml")) {
			Files.copy(shipped, dataFile("config.yml").toPath(), REPLACE_EXISTING);
		}
		plugin.reloadConfig();
		op.messages.clear();
	}

	/** What a test built is taken down again. */
	@AfterEach
	void undoLastImport() {
		finish();
		type(op, "/art undo");
	}

	static void type(CommandSender sender, String line) {
		server.dispatch(sender, line);
	}

	static void ticks(int count) {
		for (int i = 0; i < count; i++) {
			server.getScheduler().tick();
		}
	}

	/** Ticks until no task is scheduled, as the host does at the end of its input. */
	static void finish() {
		for (int i = 0; i < 10000 && server.getScheduler().hasTasks(); i++) {
			server.getScheduler().tick();
		}
	}

	/** The blocks of "world" that are not AIR, "x y z TYPE [colour]", by x, y and z. */
	static List<String> blocks() {
		List<String> lines = new ArrayList<String>();
		for (Block block : server.getWorld("world").getBlocks()) {
			lines.add(block.toString());
		}
		return lines;
	}

	static File dataFile(String name) {
		return new File(plugin.getDataFolder(), name);
	}

	/** Writes a PNG of the given ARGB pixels, row by row, into the plug-in folder. */
	static File image(String name, int width, int... argb) throws IOException {
		BufferedImage picture = new BufferedImage(width, argb.length / width, BufferedImage.TYPE_INT_ARGB);
		picture.setRGB(0, 0, width, argb.length / width, argb, 0, width);
		File file = dataFile(name);
		ImageIO.write(picture, "png", file);
		return file;
	}

	/** config.yml as it stands in the data folder. */
	static Map<String, Object> savedConfig() throws IOException {
		try (InputStream in = Files.newInputStream(dataFile("config.yml").toPath())) {
			return new Yaml().load(in);
		}
	}

	/** What the server printed to its console while the action ran. */
	static String console(Runnable action) {
		PrintStream original = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			action.run();
		} finally {
			System.setOut(original);
		}
		return printed.toString();
	}
}
