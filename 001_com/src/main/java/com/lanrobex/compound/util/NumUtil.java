package com.lanrobex.compound.util;

/**
 * Little-endian number helpers for the compound file writer.
 */
public class NumUtil {

	/**
	 * Sets data[from] up to data[to - 1] to value; nothing when to is not past from.
	 */
	public static void fill(byte value, byte[] data, int from, int to) {
		for (int i = from; i < to; i++)
			data[i] = value;
	}

	public static void putTwoBytes(int value, byte[] data, int offset) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
	}

	public static void putFourBytes(int value, byte[] data, int offset) {
		putTwoBytes(value, data, offset);
		putTwoBytes(value >> 16, data, offset + 2);
	}

	public static int getInt(byte b0, byte b1) {
		return (b0 & 0xFF) | (b1 & 0xFF) << 8;
	}

	public static int getInt(byte b0, byte b1, byte b2, byte b3) {
		return getInt(b0, b1) | getInt(b2, b3) << 16;
	}
}
