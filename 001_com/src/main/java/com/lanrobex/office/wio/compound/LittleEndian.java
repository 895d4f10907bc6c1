/*
 * Writes chars, shorts, ints and 16.16 fixed-point floats into byte arrays least significant byte
 * first, and fills arrays with 0xff. Each put method throws AssertionError when the buffer is null
 * or the offset lies outside it, whether or not Java assertions are enabled.
 */
package com.lanrobex.office.wio.compound;

import java.util.Arrays;

/**
 * Helper methods for Little Endian operations.
 */
public class LittleEndian {
	static final boolean DEBUG = false;

	protected static void fill(byte[] data) {
		Arrays.fill(data, (byte) 0xff);
	}

	public static void putChar(byte[] buffer, int offset, char value) {
		if (buffer == null)
			throw new AssertionError();
		if (offset < 0)
			throw new AssertionError();
		if (offset >= buffer.length)
			throw new AssertionError();

		buffer[offset] = (byte) ((value) & 0xFF);
		buffer[offset + 1] = (byte) ((value >> 8) & 0xff);
	}

	/**
	 * Put float data in buffer. Converts it to fixed point representation first
	 * and then writes in buffer in little endian order.
	 */
	public static void putFloat(byte[] buffer, int offset, float value) {

		if (buffer == null)
			throw new AssertionError();
		if (offset < 0)
			throw new AssertionError();
		if (offset >= buffer.length)
			throw new AssertionError();
		short integer = (short) value;
		// Example: 1.5 gives integer 1 and fraction 0.5 * 65536 = 32768, which wraps to -32768 as
		// a short but keeps the bytes 0x00 0x80; the buffer then holds 00 80 01 00, fraction
		// first.
		short fraction = (short) ((value - integer) * 65536);

		buffer[offset + 2] = (byte) ((integer) & 0xff);
		buffer[offset + 3] = (byte) ((integer >> 8) & 0xff);
		buffer[offset] = (byte) ((fraction) & 0xff);
		buffer[offset + 1] = (byte) ((fraction >> 8) & 0xff);
	}

	/**
	 * Write Integer in Little Endian order, least significant byte first.
	 */
	public static void putInt(byte[] buffer, int offset, int value) {

		if (buffer == null)
			throw new AssertionError();
		if (offset < 0)
			throw new AssertionError();
		if (offset >= buffer.length)
			throw new AssertionError();

		buffer[offset] = (byte) ((value) & 0xFF);
		// Shifts are arithmetic, so -2 is stored as FE FF FF FF.
		value = value >> 8;
		buffer[offset + 1] = (byte) ((value) & 0xFF);
		value = value >> 8;
		buffer[offset + 2] = (byte) ((value) & 0xFF);
		value = value >> 8;
		buffer[offset + 3] = (byte) ((value) & 0xFF);
	}

	public static void putShort(byte[] buffer, int offset, short value) {

		if (buffer == null)
			throw new AssertionError();
		if (offset < 0)
			throw new AssertionError();
		if (offset >= buffer.length)
			throw new AssertionError();

		// Example: 0x1234 is stored as 34 12.
		buffer[offset] = (byte) ((value) & 0xFF);
		buffer[offset + 1] = (byte) ((value >> 8) & 0xff);

	}
}
