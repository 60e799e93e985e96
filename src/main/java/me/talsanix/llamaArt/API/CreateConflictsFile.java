/*
 * Writes PixelConflicts.html into the plugin data folder. It first writes a table of every loaded
 * palette color with its block name from Main.Translate, then a table of the colors in
 * Main.Conflicts that have no palette entry, then a closing note. Failing to open the file throws
 * UncheckedIOException, while each later write failure is only printed and writing goes on.
 */
package me.talsanix.llamaArt.API;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.talsanix.llamaArt.Main;

public class CreateConflictsFile {
	
	private Main plugin;
	
	public CreateConflictsFile(Main instance) {
		plugin = instance;
	}
	
	public void PNGPallettetoHTML() {
		
		HashMap<String, String> map = Main.Translate;
    	BufferedWriter out = null;
    	try {
			// FileWriter opens without append, so each call replaces the previous report.
			out = new BufferedWriter(new FileWriter(plugin.getDataFolder() + "/" + "PixelConflicts.html"));
		} catch (IOException e1) {
			throw new UncheckedIOException(e1);
		}
    	try {
			out.write("<html><h1>Minecraft Palette Colors</h1><table><tr><th>Original Color</th><th>Minecraft Color</th></tr>");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
    	
		
		        for (Map.Entry<String, String> entry : map.entrySet()) {
		                String key = entry.getKey();
		                String value = entry.getValue();

		                try {
		    				out.write("<tr><td width=100 bgcolor=\"#" + key + "\">#" + key + "</td><td width=100>" + value + "</td></tr>");
		    			} catch (IOException e) {
		    				e.printStackTrace();
		    			}
		        }
		        try {
					out.write("</table>");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		        try {
					out.write("<h1>Pixel Conflicts</h1><table>");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		        ArrayList<String> conflicts = Main.Conflicts;
		        
		        
		        
		        // Drops repeated entries from Main.Conflicts itself while collecting the distinct
		        // ones: add returns false for a value the set already holds, so the iterator
		        // removes that copy from the list.
		        Set<Object> uniqueEntries = new HashSet<Object>();
		        for (Iterator<String> iter = conflicts.iterator(); iter.hasNext();) {
		            Object element = iter.next();
		            if (!uniqueEntries.add(element)) {
		                iter.remove();
		            }
		        }
		        
		        
		        for (Iterator<Object> itr = uniqueEntries.iterator(); itr.hasNext();) {
		        	String hex = (String) itr.next();
		        	// Uppercased to match the Translate keys, which the palette reader stores
		        	// uppercased; e.g. "e4e4e4" is treated as the palette color E4E4E4 and is not
		        	// listed as a conflict.
		        	hex = hex.toUpperCase();
		        	if(!Main.Translate.containsKey(hex)) {
		        		try {
		    				out.write("<tr><td width=100 bgcolor=\"#" + hex + "\">#" + hex.toUpperCase() + "</td></tr>");
		    			} catch (IOException e) {
		    				e.printStackTrace();
		    			}
		        	}
				}
		        
		       
		        
		        
		        try {
					out.write("<tr><td>Finished... Color #000000 if often the transparent pixels of an image.</td></tr></table></html>");
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		        try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}

	}

}
