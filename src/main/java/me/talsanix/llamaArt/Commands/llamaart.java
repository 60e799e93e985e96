/*
 * Handles /llamaart by showing the /art help text to players who hold the llamaart.art permission;
 * the console only gets a printed line.
 */
package me.talsanix.llamaArt.Commands;

import me.talsanix.llamaArt.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class llamaart implements CommandExecutor{
/**
 * A private Art instance is used only for ArtUsage, so its helpers are built but never used here.
 */
private Art Art;

    public llamaart(Main main) {
        Art = new Art(main);
    }
    



    @Override
public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String args[]){

        // Returns true for this label in every case so Bukkit shows no usage of its own; other
        // labels return false.
        if (CommandLabel.equalsIgnoreCase("llamaart")){
                        if (sender instanceof Player) {
                            if (!sender.hasPermission("llamaart.art")) {
                                sender.sendMessage(
                                        ChatColor.RED + "You do not have access to that command.");
                                return true;
                            } else {
                                Player p = (Player) sender; 
                                // Arguments are ignored; any "/llamaart ..." just prints the help.
                                Art.ArtUsage(p);
                            }
                        } else {
                            System.out.println("/art - should not be run from the console.");
                        }
                return true;
        }
        else {
            return false;
        }
        
    }
}
