/*
 * Simple property whose int value packs a colour, red in the lowest byte, green in the next and
 * blue in the third.
 */
package com.lanrobex.escher.record.property;

public class EscherRGBProperty extends EscherSimpleProperty {
	public static final byte TYPE = 0x3;

	public EscherRGBProperty(short id, int value) {
		super(id, value);
	}

	public int getRGB() {
		return this.value;
	}

	public byte getRed() {
		// Results are signed bytes: for value 0x00FF8040 red is 0x40, green is 0x80 read as -128,
		// and blue is 0xFF read as -1.
		return (byte) (value & 0xFF);
	}

	public byte getGreen() {
		return (byte) ((value >> 8) & 0xFF);
	}

	public byte getBlue() {
		return (byte) ((value >> 16) & 0xFF);
	}
}
