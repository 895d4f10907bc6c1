/*
 * Holds the ten classification values of a font's PANOSE record, filled by read.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class PanoseClassification {
	private int armStyle;
	private int serifStyle;
	private int xHeight;
	private int proportion;
	private int strokeVariation;
	private int letterform;
	private int weight;
	private int familyType;
	private int midline;
	private int contrast;

	/**
	 * Reads the ten values with readIntF in the fixed order familyType, serifStyle, weight,
	 * proportion, contrast, strokeVariation, armStyle, letterform, midline, xHeight, so this order
	 * must match the stream layout.
	 */
	public void read(final StreamReader reader, int length)
			throws IOException {
		this.familyType = reader.readIntF();
		this.serifStyle = reader.readIntF();
		this.weight = reader.readIntF();
		this.proportion = reader.readIntF();
		this.contrast = reader.readIntF();
		this.strokeVariation = reader.readIntF();
		this.armStyle = reader.readIntF();
		this.letterform = reader.readIntF();
		this.midline = reader.readIntF();
		this.xHeight = reader.readIntF();
	}

	@Override
	public String toString() {
		// Reports only xHeight.
		return "Panose: xHeight" + this.xHeight;
	}
}
