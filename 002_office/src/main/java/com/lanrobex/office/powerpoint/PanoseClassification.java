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
	 * Reads exactly ten unsigned bytes in this fixed order; moving a line shifts every later value
	 * into the wrong field.
	 */
	public void read(final StreamReader reader, int length)
			throws IOException {
		this.familyType = reader.readUByte();
		this.serifStyle = reader.readUByte();
		this.weight = reader.readUByte();
		this.proportion = reader.readUByte();
		this.contrast = reader.readUByte();
		this.strokeVariation = reader.readUByte();
		this.armStyle = reader.readUByte();
		this.letterform = reader.readUByte();
		this.midline = reader.readUByte();
		this.xHeight = reader.readUByte();
	}

	@Override
	public String toString() {
		return "Panose: xHeight" + this.xHeight;
	}
}
