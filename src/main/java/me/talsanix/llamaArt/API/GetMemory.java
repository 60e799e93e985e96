package me.talsanix.llamaArt.API;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class GetMemory {

	/**
	 * Returns a readable file size.
	 * 
	 * @param size in bytes
	 * @return readable size
	 */
    public static float readableFileSize(long size) {
        if(size <= 0) return 0;
        final int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        String h = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(size/Math.pow(1024, digitGroups));
        return Float.parseFloat(h);
    }
}
