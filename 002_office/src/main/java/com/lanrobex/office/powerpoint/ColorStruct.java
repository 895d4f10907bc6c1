/*
 * Holds a four-byte colour as separate red, green, blue and alpha bytes plus the packed int they
 * came from; writeTo emits only the four bytes.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class ColorStruct {

	private byte red;
	private byte green;
	private byte blue;
	private byte alpha;
	private int rawValue;
	
	public ColorStruct() {
	}
	
	/**
	 * The int is split with LittleEndianReader.putInt, so red takes whatever byte putInt stores at
	 * index 0.
	 */
	public ColorStruct(int rawValue) {
		byte[] raw = new byte[4];
		LittleEndianReader.putInt(raw, rawValue);
		this.red = raw[0];
		this.green = raw[1];
		this.blue = raw[2];
		this.alpha = raw[3];
		this.rawValue = rawValue;
	}

	public byte getRed() {
		return red;
	}
	
	/**
	 * Needs at least four bytes; the packed value is read from the same four bytes at offset 0.
	 */
	public ColorStruct(byte[] source) {
		this.red = source[0];
		this.green = source[1];
		this.blue = source[2];
		this.alpha = source[3];
		this.rawValue = LittleEndianReader.readInt(source, 0);
	}

	public byte getGreen() {
		return green;
	}

	public byte getBlue() {
		return blue;
	}

	public int getRawValue() {
		return rawValue;
	}
	
	public void writeTo(OutputStream out) throws IOException {
		out.write(red);
		out.write(green);
		out.write(blue);
		out.write(alpha);
	}

}
