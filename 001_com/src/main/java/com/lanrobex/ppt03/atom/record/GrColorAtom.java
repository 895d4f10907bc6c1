/*
 * Holds a colour as red, green and blue bytes, together with an index byte and a flag telling
 * whether that index is used.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class GrColorAtom extends RecordAtom {
	/**
	 * The channels are signed Java bytes, so a full value of 255 reads back as -1 unless it is
	 * masked with 0xFF.
	 */
	private byte red;
	private byte green;
	private byte blue;
	private byte index;
	/** Whether index names a colour of the scheme (254 means the colour is red, green, blue). */
	private boolean schemeColor;

	public byte getRed() {
		return red;
	}

	public void setRed(byte red) {
		this.red = red;
	}

	public byte getGreen() {
		return green;
	}

	public void setGreen(byte green) {
		this.green = green;
	}

	public byte getBlue() {
		return blue;
	}

	public void setBlue(byte blue) {
		this.blue = blue;
	}

	public byte getIndex() {
		return index;
	}

	public void setIndex(byte index) {
		this.index = index;
	}

	public void setSchemeColor(boolean schemeColor) {
		this.schemeColor = schemeColor;
	}
}
