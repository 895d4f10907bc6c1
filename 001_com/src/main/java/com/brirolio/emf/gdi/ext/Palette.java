package com.brirolio.emf.gdi.ext;

/**
 * Palette contains the paletteEntries of a palette.
 *
 */
public class Palette {
	/**
	 * This start value is used by the one-argument constructor and by SetPaletteEntries.
	 */
	public static final short START_CREATEPALETTE = 0x300; //first two symbol of an LogPalette object.
	private short start; //16 bit integer.
	private int[] paletteEntries; //bs[ui32]
	
	/**
	 * The array is stored by reference, so later changes by the caller show through.
	 */
	public Palette(int[] paletteEntries){
		this.start = START_CREATEPALETTE;
		this.paletteEntries = paletteEntries;
	}
	
	public Palette(short start, int[] paletteEntries){
		this.start = start;
		this.paletteEntries = paletteEntries;
	}
	
	public void setStart(short start){
		this.start = start;
	}
	
	public short getStart(){
		return this.start;
	}
	
	
	public void setPaletteEntries(int[] paletteEntries){
		this.paletteEntries = paletteEntries;
	}
	
	public int[] getPaletteEntries(){
		return this.paletteEntries;
	}
	
}
