package com.brirolio.emf.gdi.ext;

import com.brirolio.emf.gdi.core.GDI2Command;

/**
 * 
 * Set palette entries record.
 *
 */
public class SetPaletteEntries extends GDI2Command {
	private int startIndex; //ui32;  //index of the first palette entry to set.
	private Palette palette;  //Palette
	
	public SetPaletteEntries(int startIndex, int[] paletteEntries){
		this.startIndex = startIndex;
		// The entries are wrapped with the default start value. startIndex is kept here and not in
		// the Palette.
		this.palette = new Palette(Palette.START_CREATEPALETTE, paletteEntries);
	}
	
	public void setPalette(Palette palette){
		this.palette = palette;
	}
	
	public Palette getPalette(){
		return this.palette;
	}
	
	@Override
	public String toString(){
		// Palette has no toString of its own, so this prints the default Object form. A null
		// palette throws here.
		return "SetPalette: " + "\r\n" + palette.toString();
	}
}
