package me.talsanix.llamaArt.API;

import java.text.DecimalFormat;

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
        String h = new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups));
        return Float.parseFloat(h);
    }
}
