/*
 * Static helpers read and write little-endian 16- and 32-bit numbers at an offset in a byte array.
 * Only Java's own array bounds checks apply.
 */
package com.lanrobex.office.util;

import java.util.Arrays;

/**
 * Little-endian reads and writes of numbers in byte arrays, as the compound file and Word binary
 * formats store them.
 */
public final class ByteUtils {

	private ByteUtils() {
	}

	public static void clear(byte[] data) {
		Arrays.fill(data, (byte) 0);
	}

	public static int getUnsignedByte(byte[] data, int offset) {
		return data[offset] & 0xff;
	}

	public static short getShort(byte[] data, int offset) {
		return (short) getUShort(data, offset);
	}

	public static int getUShort(byte[] data, int offset) {
		// Masking each byte with 0xff stops sign extension; for example, bytes 0x34 0x82 give
		// 0x8234.
		return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8;
	}

	public static int getInt(byte[] data, int offset) {
		// The low half is read from offset and the high half from offset+2. For example, bytes 01
		// 00 00 80 give 0x80000001, which is a negative int.
		return getUShort(data, offset) | getUShort(data, offset + 2) << 16;
	}

	public static void putShort(byte[] data, int offset, short value) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >> 8);
	}

	public static void putInt(byte[] data, int offset, int value) {
		putShort(data, offset, (short) value);
		putShort(data, offset + 2, (short) (value >> 16));
	}
}
