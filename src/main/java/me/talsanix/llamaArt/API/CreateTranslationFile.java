package me.talsanix.llamaArt.API;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CreateTranslationFile {

	/**
	 * Creates a list of colors and their associated Minecraft block names.
	 * 
	 * @param newFile Location of the palette file that will be created
	 * @return boolean if the palette file was created
	 */
	public static boolean createColorPalletteFile(String newFile) {
		File saveTo = new File(newFile);
		FileWriter fw = null;

		if (!saveTo.exists()) {
			try {
				saveTo.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				fw = new FileWriter(saveTo, true);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			PrintWriter pw = new PrintWriter(fw);
			
			pw.println("E4E4E4,WOOL_WHITE");
			pw.println("A0A7A7,WOOL_SILVER");
			pw.println("253193,WOOL_BLUE");
			pw.println("7E34BF,WOOL_PURPLE");
			pw.println("56331C,WOOL_BROWN");
			pw.println("364B18,WOOL_GREEN");
			pw.println("BE49C9,WOOL_MAGENTA");
			pw.println("9E2B27,WOOL_RED");
			pw.println("181414,WOOL_BLACK");
			pw.println("EA7E35,WOOL_ORANGE");
			pw.println("267191,WOOL_CYAN");
			pw.println("D98199,WOOL_PINK");
			pw.println("39BA2E,WOOL_LIME");
			pw.println("C2B51C,WOOL_YELLOW");
			pw.println("414141,WOOL_GRAY");
			pw.println("6387D2,WOOL_LIGHT_BLUE");
			pw.println("676767,STONE");
			pw.println("B76A2F,DIRT");
			pw.println("700202,NETHERRACK");
			
			pw.flush();
			pw.close();
			return true;
		} else {
			return false;
		}
	}
	
}
