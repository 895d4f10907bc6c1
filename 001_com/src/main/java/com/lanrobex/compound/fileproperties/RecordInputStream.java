/*
 * Decodes little-endian primitives, arrays and strings from a byte array held in stream, using
 * offset as a shared read cursor. The constructors fill stream from a file path or a given array,
 * or leave it unset. Each sequential readXxx method copies its bytes from offset and then advances
 * offset by that width. The getXxx helpers decode from an explicit array position and never move
 * the cursor. read pulls a named stream out of a compound file and returns it without storing it
 * in stream.
 */
package com.lanrobex.compound.fileproperties;

import com.lanrobex.compound.CompoundFileReader;
import com.lanrobex.compound.io.Reader;
import com.lanrobex.compound.stream.ReadableStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordInputStream {
	/**
	 * Read cursor into stream. No method checks bounds, so reading past the end makes
	 * System.arraycopy throw ArrayIndexOutOfBoundsException.
	 */
	public int offset = 0;
	public byte[] stream;

	/**
	 * Leaves stream null, so stream must be assigned before any sequential read.
	 */
	public RecordInputStream() {
		this.offset = 0;
	}

	public RecordInputStream(String file) throws IOException {
		File f = new File(file);
		// The file length is cast to int, and the whole file is loaded in one buffer.
		int size = (int) f.length();
		FileInputStream is = new FileInputStream(f);
		try {
			this.stream = new byte[size];
			is.read(stream);
		} finally {
			is.close();
		}
	}

	public RecordInputStream(byte buffer[]) {
		this.stream = buffer;

	}

	/**
	 * Returns the named stream's bytes, or an empty array if any exception occurs while locating
	 * or reading it. The result is not assigned to this.stream.
	 */
	public byte[] read(CompoundFileReader file, String listName)
			throws IOException {
		byte[] buffer = null;
		try {
			ReadableStream stream = file.getReadableStream(listName);
			Reader reader = stream.getReader();
			buffer = new byte[stream.getSize()];
			reader.read(buffer);
		} catch (Exception e) {
			buffer = new byte[0];
		}

		return buffer;
	}

	public int readInt() throws IOException {
		byte tmp[] = new byte[4];
		System.arraycopy(stream, this.offset, tmp, 0, 4);
		this.offset += 4;
		// Each byte is masked after shifting because a shifted byte sign-extends. For example,
		// bytes 01 02 03 04 decode to 0x04030201.
		return (tmp[0] & 0xff) | (tmp[1] << 8) & 0xff00 | (tmp[2] << 16)
				& 0xff0000 | (tmp[3] << 24) & 0xff000000;
	}

	public short readShort() throws IOException {
		byte tmp[] = new byte[2];
		System.arraycopy(stream, this.offset, tmp, 0, 2);
		this.offset += 2;
		// Low byte first: bytes FF 7F give 0x7FFF, which is 32767.
		return (short) ((tmp[1] & 0xff) << 8 | tmp[0] & 0xff);
	}

	public byte readByte() throws IOException {
		byte tmp[] = new byte[1];
		System.arraycopy(stream, this.offset, tmp, 0, 1);
		this.offset += 1;
		return tmp[0];
	}

	public boolean readBoolean() throws IOException {
		byte tmp[] = new byte[1];
		System.arraycopy(stream, this.offset, tmp, 0, 1);
		this.offset += 1;
		// Any nonzero byte counts as true.
		if (tmp[0] == 0)
			return false;
		return true;
	}

	public long readLong() throws IOException {
		byte tmp[] = new byte[8];
		System.arraycopy(stream, this.offset, tmp, 0, 8);
		this.offset += 8;
		long value = 0L;

		// little-endian, each byte taken unsigned
		value = ((long) (tmp[7] & 0xff) << 56) + ((long) (tmp[6] & 0xff) << 48)
				+ ((long) (tmp[5] & 0xff) << 40) + ((long) (tmp[4] & 0xff) << 32)
				+ ((long) (tmp[3] & 0xff) << 24) + ((tmp[2] & 0xff) << 16)
				+ ((tmp[1] & 0xff) << 8) + ((tmp[0] & 0xff) << 0);
		return value;

	}

	public float readFloat() throws IOException {

		// Reinterprets the int's bits as an IEEE float, so bytes 00 00 80 3F give 1.0f.
		return Float.intBitsToFloat(readInt());
	}

	public double readDouble() throws IOException {
		return Double.longBitsToDouble(readLong());
	}

	public char[] readCharArray(int size) throws IOException {
		byte tmp[] = new byte[size];
		System.arraycopy(stream, this.offset, tmp, 0, size);
		this.offset += size;

		// Each byte becomes one char in the range 0 to 255, with no charset decoding.
		char array[] = new char[size];
		for (int i = 0; i < size; i++)
			array[i] = (char) (tmp[i] & 0xff);

		return array;

	}

	/**
	 * Consumes 2 * length bytes and decodes each pair low byte first through getShort.
	 */
	public short[] readShortArray(int length) throws IOException {
		byte array[] = new byte[2 * length];
		System.arraycopy(stream, this.offset, array, 0, 2 * length);
		this.offset += 2 * length;
		short out[] = new short[length];
		for (int i = 0; i < (2 * length); i += 2) {
			out[i / 2] = getShort(array[i], array[i + 1]);
		}
		return out;

	}

	/**
	 * Consumes 4 * length bytes and decodes each group of four through getInt.
	 */
	public int[] readIntegerArray(int length) throws IOException {
		byte array[] = new byte[4 * length];
		System.arraycopy(stream, this.offset, array, 0, 4 * length);
		this.offset += 4 * length;
		int out[] = new int[length];
		for (int i = 0; i < (4 * length); i += 4) {
			out[i / 4] = getInt(array[i], array[i + 1], array[i + 2],
					array[i + 3]);
		}
		return out;
	}

	public byte[] readBytes(int length) throws IOException {
		byte value[] = new byte[length];
		System.arraycopy(stream, this.offset, value, 0, length);
		this.offset += length;
		return value;
	}

	// reads as many bytes as the given string has characters
	public String readString(String param) throws IOException {
		byte array[] = new byte[param.length()];
		System.arraycopy(stream, this.offset, array, 0, param.length());
		this.offset += param.length();
		// Decodes with the platform default charset.
		return new String(array);
	}

	public int getInt(byte byte0, byte byte1, byte byte2, byte byte3) {
		int x = (byte0 & 0xff);
		int y = (byte1 & 0xff);
		int z = (byte2 & 0xff);
		int e = (byte3 & 0xff);
		return ((e << 24) + (z << 16) + (y << 8) + (x << 0));
	}

	/**
	 * Inverse of getInt: 0x04030201 becomes {01, 02, 03, 04}. It does not touch offset.
	 */
	public byte[] getBytes(int i) {
		byte[] value = new byte[4];
		value[0] = (byte) ((i >>> 0) & 0xff);
		value[1] = (byte) ((i >>> 8) & 0xff);
		value[2] = (byte) ((i >>> 16) & 0xff);
		value[3] = (byte) ((i >>> 24) & 0xff);
		return value;
	}

	public short getShort(byte byte0, byte byte1) {
		int x = (byte0 & 0xff);
		int y = (byte1 & 0xff);
		return (short) ((y << 8) + (x << 0));

	}

	public static short getShort(byte[] data, int offset) {
		int x = (data[offset] & 0xff);
		int y = (data[offset + 1] & 0xff);
		return (short) ((short) (y << 8) + (x << 0));
	}

	public static int getInt(byte[] data, int offset) {
		int b0 = (data[offset++] & 0xff);
		int b1 = (data[offset++] & 0xff);
		int b2 = (data[offset++] & 0xff);
		int b3 = (data[offset++] & 0xff);
		return (b3 << 24) | (b2 << 16) | (b1 << 8)
				| (b0 << 0);
	}

	public long getLong(byte[] data, int offset) {
		long out = 0;
		// Walks from the highest byte down to the lowest, so data[offset] ends up in the low eight
		// bits.
		for (int i = offset + 7; i >= offset; i--) {
			out <<= 8;
			out |= data[i] & 0xff;
		}
		return out;

	}

	public float getFloat(byte[] data, int offset) {
		return Float.intBitsToFloat(getInt(data, offset));
	}

	public double getDouble(byte[] data, int offset) {
		return Double.longBitsToDouble(getLong(data, offset));
	}

	/**
	 * True only if every bit of bitmask is set in value. For example, value 6 with mask 2 is true,
	 * but with mask 3 it is false because 6 & 3 is 2. A zero mask always gives true.
	 */
	public static boolean BitmaskToBool(int value, int bitmask) {
		if ((value & bitmask) == bitmask)
			return true;

		return false;
	}

}
