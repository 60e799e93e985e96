package me.talsanix.llamaArt;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import me.talsanix.llamaArt.API.CreatePaletteFiles;
import me.talsanix.llamaArt.API.CreatePaletteImage;
import me.talsanix.llamaArt.API.CreateTranslationFile;
import me.talsanix.llamaArt.API.ReadInPallettes;
import me.talsanix.llamaArt.Commands.Art;
import me.talsanix.llamaArt.Commands.llamaart;
import me.talsanix.llamaArt.Events.Events;
import me.talsanix.llamaArt.Includes.Metrics;

import org.bukkit.Location;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The static collections below are shared by the command, event and API
 * classes, and they persist for as long as the class is loaded.
 */
public class Main extends JavaPlugin {

	// Variables that are used in all the classes in this plugin
	public static HashMap <Location, String> undoBlocks = new HashMap<Location, String >();
	/**
	 * Keys are six-digit uppercase hex colours, which is the form ArtBuilder looks them up in.
	 * Values are "AIR", "WOOL_<dye>", "CLAY_<dye>" or a Material name.
	 */
	public static HashMap <String, String> Translate = new HashMap<String, String >();

	public static ArrayList<String> HexPallette = new ArrayList<String>();
	public static ArrayList<Color> RGBPallette = new ArrayList<Color>();
	public static ArrayList<String> Conflicts = new ArrayList<String>();
	public static ArrayList<String> ImageFileHEXPixels = new ArrayList<String>();
	public static ArrayList<Color> ImageFileRGBPixels = new ArrayList<Color>();
	public static ArrayList<Integer[]> ReadyForArtBuilder = new ArrayList<Integer[]>();

	// Get this jar file
	public File Update = this.getFile();

	@Override
	public void onEnable() {
		// Events class
		final PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new Events(this), this);

		// Bukkit Plugin yml variables
		PluginDescriptionFile pff = this.getDescription();
		String PluginName = pff.getName();
		String PluginVersion = pff.getVersion();

		// save config.yml to the plugin folder if it's not already there
		this.saveDefaultConfig();

		// Tell the server console that this plugin is enabled
		System.out.println( "[" + PluginName + "] " + "v" + PluginVersion + " is enabled." );

		//Metrics
		try {
			// A Metrics failure is ignored, so the plugin still enables without it.
			Metrics metrics = new Metrics( this );
			metrics.start();
		} catch (IOException e) {}

		// Creates the llamaArtColorTranslations.txt file
		try {
			// The translation file is created first so that the read below has a file to load.
			// Each step catches and prints its own failure, so startup carries on past it.
			CreateTranslationFile.createColorPalletteFile( this.getDataFolder() + "/llamaArtColorTranslations.txt" );
		} catch (Exception e) {
			System.out.println( "Failed createColorPalletteFile(llamaArtColorTranslations.txt)" );
			e.printStackTrace();
		}

		// Reads in the llamaArtColorTranslations.txt file
		try {
			ReadInPallettes.readColorPallette( this.getDataFolder() + "/llamaArtColorTranslations.txt" );
		} catch (Exception e) {
			System.out.println( "Failed readColorPallette( llamaArtColorTranslations.txt )" );
			e.printStackTrace();
		}

		// Create a picture of the Palette
		try {
			CreatePaletteImage.createPalletteImage( this.getDataFolder() + "/llamaArtColorPalette.png" );
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Create the Hex and RGB Palette files
		try {
			CreatePaletteFiles.createHexPalletteFile( this.getDataFolder() + "/llamaArtHEXPalette.txt" );
			CreatePaletteFiles.createRGBPalletteFile( this.getDataFolder() + "/llamaArtRGBPalette.txt" );
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Set the executor classes
		this.getCommand( "art" ).setExecutor( new Art( this ) );
		// Both commands must be declared in plugin.yml, or getCommand returns null.
		this.getCommand( "llamaart" ).setExecutor( new llamaart( this ) );
	}

}
