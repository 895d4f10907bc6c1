package com.lanrobex.office.drawing.util;

/**
 * Reads and writes the little-endian numbers of the drawing records; hands on to POI's
 * LittleEndian.
 */
public final class LittleEndian {
	private LittleEndian() {
	}

	public static short getShort(byte[] data, int offset) {
		return org.apache.poi.util.LittleEndian.getShort(data, offset);
	}

	public static int getInt(byte[] data, int offset) {
		return org.apache.poi.util.LittleEndian.getInt(data, offset);
	}

	public static void putShort(byte[] data, int offset, int value) {
		org.apache.poi.util.LittleEndian.putShort(data, offset, (short) value);
	}

	public static void putInt(byte[] data, int offset, int value) {
		org.apache.poi.util.LittleEndian.putInt(data, offset, value);
	}
}
