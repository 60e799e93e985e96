/*
 * Tells operators about a newer release when they join. The player join handler checks the
 * "Auto-Update" flag through the GetSetConfig built in the constructor, asks an Updater for the
 * latest release without downloading, and messages its name and link when shouldUpdate reports
 * true.
 */
package me.talsanix.llamaArt.Events;

import me.talsanix.llamaArt.API.GetSetConfig;
import me.talsanix.llamaArt.Includes.Updater;
import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;

public class Events implements Listener
{
	
	private GetSetConfig gc;
	public Events(Main instance)
	{
		this.plugin = instance;
		// Config access is tied to the plugin passed in.
		this.gc = new GetSetConfig(plugin);
	}
	public Main plugin;
	public Player p = null;
	
	// When player joins, check for new version
	@EventHandler
	public void playerJoinEvent(PlayerJoinEvent event)
	{
		Player p = event.getPlayer();
		
		// Let operators check for new updates
		if (p.isOp())
		{	
			if (gc.getConfigBoolean("Auto-Update") == true)
			{	
				PluginDescriptionFile pdf = plugin.getDescription();
				
				final String localVersion = pdf.getVersion();
				final Updater updater = new Updater(plugin, 72923, plugin.Update, Updater.UpdateType.NO_DOWNLOAD, true);
				// The local version gets the "llamaArt v" prefix, so 1.2 becomes "llamaArt v1.2"
				// before it is compared with the latest release name.
				if (updater.shouldUpdate("llamaArt v" + localVersion, updater.getLatestName()))
				{
					p.sendMessage(ChatColor.YELLOW + updater.getLatestName() + ChatColor.GREEN +" is available. " + ChatColor.GREEN + updater.getLatestFileLink());
				}
			}
		}
	}
}
