/*
 * Reads and writes little-endian integers, shorts, longs and floats in byte arrays and output
 * streams, with the lowest byte at the lowest offset. Array readers mask each byte with 0xff to
 * drop sign extension before shifting, and writers emit the low byte first using unsigned shifts.
 * Most get, put and write methods delegate to these primitives; none checks bounds, so an offset
 * too near the end of the array throws ArrayIndexOutOfBoundsException.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A helper class to handle Little Endian.
 */

public class LittleEndianReader {
	public static int readInt(byte[] data, int offset) {
		int b0 = data[offset++] & 0xff;
		int b1 = data[offset++] & 0xff;
		int b2 = data[offset++] & 0xff;
		int b3 = data[offset++] & 0xff;
		// Example: bytes 01 02 00 00 give 1 + (2 << 8) = 513; a last byte above 0x7f yields a
		// negative int.
		return (b3 << 24) + (b2 << 16) + (b1 << 8) + (b0 << 0);
	}

	public static short readShort(byte[] data, int offset) {
		int b0 = data[offset++] & 0xff;
		int b1 = data[offset++] & 0xff;
		// The cast keeps the low 16 bits, so bytes FF FF give -1 here but 65535 from
		// readUnsignedShort.
		return (short) ((b1 << 8) + (b0 << 0));
	}

	public static int readUnsignedByte(byte[] data, int offset) {
		return data[offset] & 0xff;
	}

	public static int readUnsignedShort(byte[] data, int offset) {
		int b0 = data[offset++] & 0xff;
		int b1 = data[offset++] & 0xff;
		return (b1 << 8) + (b0 << 0);
	}

	public static void writeInt(byte[] data, int offset, int val) {
		data[offset++] = (byte) ((val >>> 0) & 0xFF);
		data[offset++] = (byte) ((val >>> 8) & 0xFF);
		data[offset++] = (byte) ((val >>> 16) & 0xFF);
		data[offset++] = (byte) ((val >>> 24) & 0xFF);
	}

	public static void writeInt(int val, OutputStream out) throws IOException {
		// OutputStream.write keeps only the low eight bits of its int argument, so the sign
		// extension from the byte cast does not change what is written.
		out.write((byte) ((val >>> 0) & 0xFF));
		out.write((byte) ((val >>> 8) & 0xFF));
		out.write((byte) ((val >>> 16) & 0xFF));
		out.write((byte) ((val >>> 24) & 0xFF));
	}

	public static void writeShort(byte[] data, int offset, short val) {
		data[offset++] = (byte) ((val >>> 0) & 0xFF);
		data[offset++] = (byte) ((val >>> 8) & 0xFF);
	}

	public static void writeShort(short val, OutputStream out) throws IOException {
		out.write((byte) ((val >>> 0) & 0xFF));
		out.write((byte) ((val >>> 8) & 0xFF));
	}

	public static void writeUnsignedShort(byte[] data, int offset, int val) {
		data[offset++] = (byte) ((val >>> 0) & 0xFF);
		data[offset++] = (byte) ((val >>> 8) & 0xFF);
	}
	public static int getInt(byte[] data, int offset) {
		return readInt(data, offset);
	}

	public static short getShort(byte[] data, int offset) {
		return readShort(data, offset);
	}

	/** The four bytes at offset as an unsigned value. */
	public static long getUInt(byte[] data, int offset) {
		// Masking with 0xFFFFFFFFL undoes sign extension, so bytes FF FF FF FF give 4294967295
		// instead of -1.
		return readInt(data, offset) & 0xFFFFFFFFL;
	}

	public static long readLong(byte[] data, int offset) {
		// The low word is masked so its sign bit cannot fill the upper 32 bits; the high word is
		// read from offset + 4 and shifted into place.
		return (readInt(data, offset) & 0xFFFFFFFFL) | ((long) readInt(data, offset + 4) << 32);
	}

	public static float readFloat(byte[] data, int offset) {
		return Float.intBitsToFloat(readInt(data, offset));
	}

	public static void putInt(byte[] data, int offset, int val) {
		writeInt(data, offset, val);
	}

	/** Writes val at the start of data. */
	public static void putInt(byte[] data, int val) {
		writeInt(data, 0, val);
	}

	public static void putShort(byte[] data, int offset, short val) {
		writeShort(data, offset, val);
	}

	/** Writes a record's length field, as the writers do once its body is known. */
	public static void patchLength(byte[] data, int offset, int length) {
		writeInt(data, offset, length);
	}

	public static void writeIntAt(byte[] data, int offset, int val) {
		writeInt(data, offset, val);
	}

	public static void writeFloat(float val, OutputStream out) throws IOException {
		writeInt(Float.floatToIntBits(val), out);
	}

	public static void write(byte val, OutputStream out) throws IOException {
		out.write(val);
	}

	public static void write(short val, OutputStream out) throws IOException {
		writeShort(val, out);
	}

	public static void write(int val, OutputStream out) throws IOException {
		writeInt(val, out);
	}
}
