package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.GDI2Command;

/**
 * 
 * Resize palette record; the parameters are only stored.
 *
 */
public class ResizePalette extends GDI2Command {
	private int ihPal; //ui32;  //A 32-bit unsigned integer that defines the palette (palette object)  to be used for drawing operations. If this index is zero or negative an error occurs.
	private int numberOfEntries; //ui32;
	
	/**
	 * The values are only stored. This command adds no drawing of its own.
	 */
	public ResizePalette(int ihPal, int numberOfEntries){
		this.ihPal = ihPal;
		this.numberOfEntries = numberOfEntries;
	}
}
