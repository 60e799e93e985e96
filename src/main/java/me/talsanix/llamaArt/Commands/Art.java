/*
 * Handles the /art command for players: after a permission check it routes the arguments either to
 * an image import or to one of eight subcommands. An import runs only when the second argument is
 * one of twenty orientation codes; the player's position, orientation, optional invert and dither
 * flags and the image name or URL go to GetImage.pixelsToArray. Otherwise the first argument picks
 * a subcommand, each handed to one of the helpers built in the constructor; throttle, threshold,
 * status and toggle read or write config keys through GetSetConfig. The static ArtThrottle.id is
 * the state shared with the import code: a new import is refused while it is positive, and cancel
 * stops that task and sets it back to 0.
 */
package me.talsanix.llamaArt.Commands;

import me.talsanix.llamaArt.API.ArtThrottle;
import me.talsanix.llamaArt.API.CreateConflictsFile;
import me.talsanix.llamaArt.API.GetFileList;
import me.talsanix.llamaArt.API.GetImage;
import me.talsanix.llamaArt.API.GetSetConfig;
import me.talsanix.llamaArt.API.UndoBuild;
import me.talsanix.llamaArt.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Art implements CommandExecutor {
    /**
     * Helpers built once in the constructor and reused by every command this executor handles;
     * getPNG runs imports, gc reads and writes config, wHex writes the conflicts file, undoBuild
     * reverts the last build and gfl lists plugin-folder files.
     */
    public GetImage getPNG;
    private GetSetConfig gc;
    private CreateConflictsFile wHex;
    private UndoBuild undoBuild;
    private GetFileList gfl;

    /**
     * Every helper except UndoBuild gets the plugin instance, so each Art owns its own set of
     * helper objects.
     */
    public Art(Main main) {
        getPNG = new GetImage(main);
        gc = new GetSetConfig(main);
        wHex = new CreateConflictsFile(main);
        undoBuild = new UndoBuild();
        gfl = new GetFileList(main);
    }

    /**
     * Returns true whenever the label is "art", even for console senders and unknown subcommands,
     * so Bukkit does not add its own usage message; any other label returns false.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String CommandLabel, String args[]) {

        // The label is the alias the sender typed, compared without regard to case.
        if (CommandLabel.equalsIgnoreCase("art")) {
            if (sender instanceof Player) {
                if (!sender.hasPermission("llamaart.art")) {
                    sender.sendMessage(
                            ChatColor.RED + "You do not have access to that command.");
                    return true;
                } else {

                    Player p = (Player) sender;
                    ChatColor green = ChatColor.GREEN;
                    ChatColor yellow = ChatColor.YELLOW;
                    ChatColor red = ChatColor.RED;
                    ChatColor aqua = ChatColor.AQUA;

                    // A bare "/art" shows the help text and does nothing else.
                    if (args.length == 0) {
                        ArtUsage(p);
                        return true;
                    } else {

                        // The orientation test runs before any subcommand check, so "/art cancel
                        // N" imports an image named "cancel" instead of cancelling.
                        String orientation = null;
                        if (args.length >= 2) {
                            // Twenty accepted codes, matched without regard to case; the same list
                            // is printed by ArtUsage, so both places must change together. A
                            // second argument outside this list, such as "5" in "/art throttle 5",
                            // falls through to the subcommand checks.
                            if (args[1].equalsIgnoreCase("N")
                                    || args[1].equalsIgnoreCase("E")
                                    || args[1].equalsIgnoreCase("S")
                                    || args[1].equalsIgnoreCase("W")
                                    || args[1].equalsIgnoreCase("NE")
                                    || args[1].equalsIgnoreCase("NW")
                                    || args[1].equalsIgnoreCase("SE")
                                    || args[1].equalsIgnoreCase("SW")
                                    || args[1].equalsIgnoreCase("NEF")
                                    || args[1].equalsIgnoreCase("NWF")
                                    || args[1].equalsIgnoreCase("SEF")
                                    || args[1].equalsIgnoreCase("SWF")
                                    || args[1].equalsIgnoreCase("NDE")
                                    || args[1].equalsIgnoreCase("NDW")
                                    || args[1].equalsIgnoreCase("SDE")
                                    || args[1].equalsIgnoreCase("SDW")
                                    || args[1].equalsIgnoreCase("EDN")
                                    || args[1].equalsIgnoreCase("EDS")
                                    || args[1].equalsIgnoreCase("WDN")
                                    || args[1].equalsIgnoreCase("WDS")) {
                                // /art [URL|image] [orientation] [options]
                                // Let's not start another import if
                                // there's one in progress.
                                // ArtThrottle.id holds the scheduler task id of a running import
                                // and is 0 when idle. Only one import may run at a time.
                                if (ArtThrottle.id > 0) {
                                    // One is already running.
                                    sender.sendMessage(green
                                            + "Import in progress. Please wait."
                                    );
                                    sender.sendMessage(yellow + "/art cancel" + green
                                            + " Cancel the import in progress.");
                                    sender.sendMessage(yellow + "/art undo"
                                            + green + " to undo."
                                    );
                                    return true;
                                }

                                // The code is passed on exactly as typed, so "ne" and "NE" both
                                // reach pixelsToArray in the case the player used.
                                orientation = args[1];
                                //Get player's co-ords & build the image.
                                Location loc = p.getLocation();
                                // The first argument is the image file name or URL; it is not
                                // checked here.
                                String pngFile = args[0];
                                // Both flags default to off and may be set by the third or fourth
                                // argument, in either order; words other than "invert" and
                                // "dither" are ignored.
                                boolean invert = false;
                                boolean dither = false;

                                // With fewer than three arguments no options are read, so "/art
                                // pic.png N" imports without invert or dither.
                                if (!(args.length < 3)) {
                                    if (args[2].equalsIgnoreCase("invert")) {
                                        invert = true;
                                    }
                                    if (args[2].equalsIgnoreCase("dither")) {
                                        dither = true;
                                    }
                                    // The fourth argument is read only when there are exactly four
                                    // arguments; with five, such as "/art pic.png N invert x
                                    // dither", only the third is used and dither stays off.
                                    if (args.length == 4) {
                                        if (args[3].equalsIgnoreCase("invert")) {
                                            invert = true;
                                        }
                                        if (args[3].equalsIgnoreCase("dither")) {
                                            dither = true;
                                        }
                                    }
                                }
                                // The import is handed off and this method returns at once; the
                                // command does not wait for the build.
                                getPNG.pixelsToArray(p, loc, orientation, invert,
                                        dither, pngFile
                                );
                                return true;

                            }
                        }

                        //Cancel an import in progress
                        if (args[0].equalsIgnoreCase("cancel")) {
                            try {
                                // Is there one to cancel?
                                if (ArtThrottle.id > 0) {
                                    // Cancels the scheduler task whose id the import stored,
                                    // stopping any further block placement; blocks already placed
                                    // stay until "/art undo".
                                    Bukkit.getServer().getScheduler().cancelTask(
                                            ArtThrottle.id
                                    );
                                    sender.sendMessage(
                                            green + "Import cancelled.");
                                    sender.sendMessage(yellow + "/art undo"
                                            + green + " to undo.");
                                    // Resetting the id lets the next "/art image orientation"
                                    // start, since the import branch refuses while the id is
                                    // positive.
                                    ArtThrottle.id = 0;
                                } else {
                                    sender.sendMessage(yellow
                                            + "There is no import to cancel.");
                                }
                            } catch (Exception e) {
                                sender.sendMessage(
                                        ChatColor.RED + "Failed to cancel import'.");
                                e.printStackTrace();
                            }
                            return true;
                        }
                        // Log pixel conflicts to file
                        else if (args[0].equalsIgnoreCase("log")) {
                            try {
                                // Writes the colour conflicts gathered by the last import; the
                                // success message is sent only when no exception was thrown.
                                wHex.PNGPallettetoHTML();
                            } catch (Exception e) {
                                sender.sendMessage(
                                        ChatColor.RED + "Failed to log Hex values to file.");
                                e.printStackTrace();
                                return true;
                            }
                            sender.sendMessage(
                                    green + "Pixel conflicts of the last import written to the plugin folder.");
                            return true;
                        }
                        // List files in the plugin folder.
                        else if (args[0].equalsIgnoreCase("list")) {
                            try {
                                // Sends the list of files straight to the player; only a failure
                                // is reported here.
                                gfl.getFileList(p);
                            } catch (Exception e) {
                                sender.sendMessage(
                                        ChatColor.RED + "Failed to list image files in the plugin folder.");
                                e.printStackTrace();
                            }
                            return true;
                        }
                        // Undo the last import
                        else if (args[0].equalsIgnoreCase("undo")) {

                            // The undo runs against the player's current world, so it is the world
                            // the player stands in when typing "/art undo".
                            World world = p.getWorld();
                            try {
                                undoBuild.undoBuild(p, world);
                            } catch (Exception e) {
                                sender.sendMessage("Failed to undo the build.");
                            }
                            return true;
                        } // Set the number of blocks placed per tick.
                        else if (args[0].equalsIgnoreCase("THROTTLE")) {
                            // Needs exactly "/art throttle N"; any other argument count prints the
                            // syntax line.
                            if (args.length == 2) {
                                try {
                                    // The first parse only validates: "abc", "2.5" or a value
                                    // beyond int range such as "3000000000" throws and gets the
                                    // invalid message.
                                    Integer.parseInt(args[1]);
                                } catch (NumberFormatException nfe) {
                                    p.sendMessage(
                                            ChatColor.RED + "Invalid throttle " + ChatColor.YELLOW + args[1] + ChatColor.RED + ".");
                                    return true;
                                }
                                // Only positive values are stored; "0" or "-4" is rejected, while
                                // "20" sets BlocksPerTick to 20.
                                if (Integer.parseInt(args[1]) > 0) {
                                    gc.setConfigInt("BlocksPerTick",
                                            Integer.parseInt(args[1])
                                    );
                                    p.sendMessage(green
                                            + "Blocks-Per-Tick set to "
                                            + ChatColor.YELLOW + args[1]
                                    );
                                } else {
                                    p.sendMessage(
                                            ChatColor.RED + "Throttle must be greater than " + ChatColor.YELLOW + "0" + ChatColor.RED + ".");
                                }
                            } else {
                                sender.sendMessage(yellow + "/art throttle "
                                        + green + "[" + yellow + "Blocks-Per-Tick" + green + "]"
                                );
                            }
                            return true;
                        } // Set the percentage of RAM to throttle
                        else if (args[0].equalsIgnoreCase("THRESHOLD")) {
                            // Same shape as throttle: exactly one argument, parsed once to
                            // validate before the range check.
                            if (args.length == 2) {
                                try {
                                    Integer.parseInt(args[1]);
                                } catch (NumberFormatException nfe) {
                                    p.sendMessage(
                                            ChatColor.RED + "Invalid threshold " + ChatColor.DARK_RED + args[1] + ChatColor.RED + ".");
                                    return true;
                                }
                                // The bounds are inclusive: "2" and "100" are stored as
                                // RAMThreshold, "1" or "101" is rejected.
                                if (Integer.parseInt(args[1]) >= 2 && Integer.parseInt(args[1]) <= 100) {
                                    gc.setConfigInt("RAMThreshold",
                                            Integer.parseInt(args[1]));
                                    p.sendMessage(green
                                            + "RAM Threshold set to "
                                            + ChatColor.YELLOW
                                            + args[1] + "%");
                                } else {
                                    p.sendMessage(green
                                            + "RAM Threshold ( " + ChatColor.RED + args[1] + green + " ) must be between 2 and 100");
                                }
                            } else {
                                sender.sendMessage(yellow + "/art threshold "
                                        + green + "[" + yellow + "%" + green + "]"
                                );
                            }
                            return true;
                        } // Get the configuration status.
                        else if (args[0].equalsIgnoreCase("STATUS")) {
                            try {
                                // Reads three on/off settings and two numbers, then prints each
                                // with the command that changes it.
                                boolean pixelCheckThis = gc.
                                        getConfigBoolean("PixelCheck");
                                boolean transparencyThis = gc.
                                        getConfigBoolean("Transparency");
                                boolean applyPaletteThis = gc.
                                        getConfigBoolean("ApplyPalette");
                                int blocksPerTick = gc.
                                        getConfigInt("BlocksPerTick");
                                int RAMThreshold = gc.
                                        getConfigInt("RAMThreshold");
                                // Each boolean is shown as aqua "ON" or red "OFF".
                                String pixelCheck;

                                if (pixelCheckThis) {
                                    pixelCheck = aqua + "ON";
                                } else {
                                    pixelCheck = red + "OFF";
                                }
                                String transparency;
                                if (transparencyThis) {
                                    transparency = aqua + "ON";
                                } else {
                                    transparency = red + "OFF";
                                }
                                String applyPalette;
                                if (applyPaletteThis) {
                                    applyPalette = aqua + "ON";
                                } else {
                                    applyPalette = red + "OFF";
                                }

                                // The frame lines go to sender and the body to p; both refer to
                                // the same player here.
                                sender.sendMessage(green + "-----------------------------------------------------");
                                p.sendMessage(green + "llamaArt Configuration. " + aqua + "Status " + green + "-" + yellow + " Usage");
                                p.sendMessage(green + "Pixel Check: " + pixelCheck + green + " - " + yellow + "/art toggle check");
                                p.sendMessage(green + "Existing Block Transparency: " + transparency + green + " - " + yellow + "/art toggle transparent");
                                p.sendMessage(green + "Apply Palette: " + applyPalette + green + " - " + yellow + "/art toggle palette");
                                p.sendMessage(green + "Blocks Per Tick: " + aqua + blocksPerTick + green + " - " + yellow + "/art throttle #");
                                p.sendMessage(green + "RAM Threshold: " + aqua + RAMThreshold + green + " - " + yellow + "/art threshold %");
                                sender.sendMessage(green + "-----------------------------------------------------");
                            } catch (NumberFormatException nfe) {
                                p.sendMessage(ChatColor.RED + "Cannot get configuration status.");
                            }
                            return true;
                        } // Toggle pixel check, transparency or palette
                        else if (args[0].equalsIgnoreCase("TOGGLE")) {
                            // Each toggle reads the current boolean and writes its opposite, so
                            // calling it twice restores the setting.
                            if (args.length == 2) {
                                if (args[1].equalsIgnoreCase("check")) {
                                    // For example, with PixelCheck true this writes false and
                                    // reports "off".
                                    boolean pixelcheck = gc.
                                            getConfigBoolean("PixelCheck");
                                    if (pixelcheck) {
                                        try {
                                            gc.setConfigBoolean("PixelCheck",
                                                    false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // The confirmation is sent after the try block, so it
                                        // appears even when the write threw and only a stack trace
                                        // was printed.
                                        sender.sendMessage(green + "Pixel Check " + ChatColor.RED + "off");
                                    } else {
                                        try {
                                            gc.setConfigBoolean("PixelCheck",
                                                    true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        sender.sendMessage(green + "Pixel Check " + yellow + "on");
                                    }
                                    return true;
                                }
                                if (args[1].equalsIgnoreCase("transparent")) {
                                    boolean transparentReplace = gc.
                                            getConfigBoolean("Transparency");
                                    if (transparentReplace) {
                                        try {
                                            gc.setConfigBoolean("Transparency",
                                                    false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        sender.sendMessage(green + "Replace Transparency " + ChatColor.RED + "off");
                                    } else {
                                        try {
                                            gc.setConfigBoolean("Transparency",
                                                    true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        sender.sendMessage(green + "Replace Transparency " + yellow + "on");
                                    }
                                    return true;
                                }
                                if (args[1].equalsIgnoreCase("palette")) {
                                    boolean paletteReplace = gc.
                                            getConfigBoolean("ApplyPalette");

                                    if (paletteReplace) {
                                        try {
                                            gc.setConfigBoolean(
                                                    "ApplyPalette", false);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        sender.sendMessage(green + "Apply Palette " + ChatColor.RED + "off");
                                    } else {
                                        try {
                                            gc.setConfigBoolean("ApplyPalette",
                                                    true);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        sender.sendMessage(green + "Apply Palette " + yellow + "on");
                                    }
                                    return true;
                                }
                            }
                            // Reached for a wrong argument count or an unknown toggle name such as
                            // "/art toggle foo".
                            sender.sendMessage(yellow
                                    + "/art toggle "
                                    + green
                                    + "["
                                    + yellow
                                    + "palette"
                                    + green
                                    + "|"
                                    + yellow
                                    + "transparent"
                                    + green + "|" + yellow + "check" + green + "]"
                                    + " Apply Palette, Replace Transparency, or Pixel Check.");
                            return true;
                        } // The command was invalid.
                        else {
                            // Any unknown first argument lands here, for example "/art pic.png"
                            // with no orientation; the method then returns true below.
                            ArtUsage(p);
                        }

                    }

                }

            } else {
                // Console senders only get this line in the server output and never reach any
                // subcommand.
                System.out.println("/art - should not be run from the console.");
            }
            return true;

        } else {
            return false;
        }

    }

    /**
     * Sends the full help text to one player; it is public so llamaart can show the same text.
     */
    public void ArtUsage(Player sender) {
        ChatColor green = ChatColor.GREEN;
        ChatColor yellow = ChatColor.YELLOW;
        ChatColor aqua = ChatColor.AQUA;

        sender.sendMessage(green + "-----------------------------------------------------");
        sender.sendMessage(aqua + "Usage: "
                + yellow + "/art "
                + green + "[" + yellow + "image"
                + green + "|" + yellow + "URL" + green + "]"
                + " ["
                + yellow + "Orientation" + green + "]"
                + yellow + " dither invert");
        // The legend explains the letters that make up the orientation codes, with F for flat and
        // D for diagonal.
        sender.sendMessage(aqua + "Legend: "
                + yellow + "N"
                + green + ":North, "
                + yellow + "S"
                + green + ":South, "
                + yellow + "E"
                + green + ":East, "
                + yellow + "W"
                + green + ":West "
                + yellow + "F" + green + ":Flat " + yellow + "D" + green + ":Diagonal");
        // Lists the same twenty codes onCommand accepts, grouped differently; keep both lists in
        // step.
        sender.sendMessage(aqua + "Valid orientations: "
                + yellow + "N" + green + ", "
                + yellow + "E" + green + ", "
                + yellow + "S" + green + ", "
                + yellow + "W" + green + ", "
                + yellow + "NE" + green + ", "
                + yellow + "NW" + green + ", "
                + yellow + "SE" + green + ", "
                + yellow + "SW" + green + ", "
                + yellow + "NEF" + green + ", "
                + yellow + "NWF" + green + ", "
                + yellow + "SEF" + green + ", "
                + yellow + "SWF" + green + ", "
                + yellow + "NDE" + green + ", "
                + yellow + "NDW" + green + ", "
                + yellow + "EDN" + green + ", "
                + yellow + "EDS" + green + ", "
                + yellow + "SDE" + green + ", "
                + yellow + "SDW" + green + ", "
                + yellow + "WDN" + green + ", "
                + yellow + "WDS");
        sender.sendMessage(yellow + "/art list"
                + green + " Image files in the plugin folder.");
        sender.sendMessage(yellow + "/art undo"
                + green + " Undo the last import.");
        sender.sendMessage(yellow + "/art cancel"
                + green + " Cancel the import in progress.");
        sender.sendMessage(yellow + "/art toggle "
                + green + "["
                + yellow + "palette"
                + green + "|"
                + yellow + "transparent"
                + green + "|"
                + yellow + "check"
                + green + "]"
                + " Apply Palette, Transparency, or Pixel Check.");
        sender.sendMessage(yellow + "/art throttle "
                + green + "["
                + yellow + "# of blocks"
                + green + "]"
                + " # of blocks placed per tick.");
        sender.sendMessage(yellow + "/art threshold "
                + green + "["
                + yellow + "% of RAM"
                + green + "]"
                + " Auto-throttle at % of RAM.");
        sender.sendMessage(yellow + "/art status"
                + green + " Get configuration status.");
        sender.sendMessage(yellow + "/art log"
                + green + " Write pixel conflicts to plugin folder.");

    }
}
