/*
 * Reads little-endian values from a byte array held in memory and moves the public offset cursor
 * forward after each read. The data comes from a whole file loaded at construction or from a
 * caller's array used as given; the no-argument constructor leaves stream null. Each read method
 * copies its bytes at offset with System.arraycopy, so a read past the end throws
 * IndexOutOfBoundsException before offset changes. The get helpers decode from any array and index
 * without touching offset. Callers may also move offset back to read bytes again, as
 * EscherPictureService does.
 */
package com.lanrobex.escher.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class EscherInputStream {
	public byte[] stream;
	public int offset = 0;

	public EscherInputStream() {
	}

	/**
	 * Buffers the whole file in one array and closes the file stream before returning.
	 */
	public EscherInputStream(String path) throws IOException {
		File file = new File(path);
		int length = (int) file.length();
		FileInputStream fis = new FileInputStream(file);
		stream = new byte[length];
		fis.read(stream);
		fis.close();
	}

	/**
	 * The array is held by reference, so later changes the caller makes to it are seen by the
	 * reads.
	 */
	public EscherInputStream(byte[] data) throws IOException {
		stream = data;
	}

	public int readInt() throws IOException {
		byte[] data = new byte[4];
		System.arraycopy(stream, offset, data, 0, 4);
		offset += 4;
		return getInt(data[0], data[1], data[2], data[3]);
	}

	public short readShort() throws IOException {
		byte[] data = new byte[2];
		System.arraycopy(stream, offset, data, 0, 2);
		offset += 2;
		// The low byte comes first, so bytes 0x34, 0x12 give 0x1234. Masking with 0xff stops the
		// sign of a negative byte from spreading into the high bits.
		return (short) (((short) data[1] & 0xff) << 8 | (short) data[0] & 0xff);
	}

	public byte readByte() throws IOException {
		byte[] data = new byte[1];
		System.arraycopy(stream, offset, data, 0, 1);
		offset += 1;
		return data[0];
	}

	public boolean readBoolean() throws IOException {
		byte[] data = new byte[1];
		System.arraycopy(stream, offset, data, 0, 1);
		offset += 1;
		// Any nonzero byte counts as true.
		return data[0] == 0 ? false : true;
	}

	public long readLong() throws IOException {
		byte[] data = new byte[8];
		System.arraycopy(stream, offset, data, 0, 8);
		offset += 8;
		// The bytes at indexes 3 to 7 are cast to long before shifting. An int shift of a byte by
		// 24 could turn negative, and that sign would carry into the long sum.
		return ((long) (data[7] & 0xff) << 56) + ((long) (data[6] & 0xff) << 48) + ((long) (data[5] & 0xff) << 40)
				+ ((long) (data[4] & 0xff) << 32) + ((long) (data[3] & 0xff) << 24) + ((data[2] & 0xff) << 16)
				+ ((data[1] & 0xff) << 8) + ((data[0] & 0xff) << 0);
	}

	public float readFloat() throws IOException {
		return Float.intBitsToFloat(this.readInt());
	}

	public double readDouble() throws IOException {
		return Double.longBitsToDouble(this.readLong());
	}

	/**
	 * Each byte becomes one char. The byte-to-char cast sign-extends, so bytes 0x80 to 0xFF become
	 * chars 0xFF80 to 0xFFFF.
	 */
	public char[] readCharArray(int length) throws IOException {
		byte[] data = new byte[length];
		System.arraycopy(stream, offset, data, 0, length);
		offset += length;
		char[] array = new char[length];
		for (int i = 0; i < length; i++) {
			array[i] = (char) data[i];
		}
		return array;
	}

	public short[] readShortArray(int length) throws IOException {
		byte[] data = new byte[length * 2];
		System.arraycopy(stream, offset, data, 0, length * 2);
		offset += length * 2;
		short[] array = new short[length];
		for (int i = 0; i < length * 2; i += 2) {
			array[i / 2] = getShort(data[i], data[i + 1]);
		}
		return array;
	}

	public int[] readIntegerArray(int length) throws IOException {
		byte[] data = new byte[length * 4];
		System.arraycopy(stream, offset, data, 0, length * 4);
		offset += length * 4;
		int[] array = new int[length];
		for (int i = 0; i < length * 4; i += 4) {
			array[i / 4] = getInt(data[i], data[i + 1], data[i + 2], data[i + 3]);
		}
		return array;
	}

	public byte[] readBytes(int length) throws IOException {
		byte[] data = new byte[length];
		System.arraycopy(stream, offset, data, 0, length);
		offset += length;
		return data;
	}

	public int getInt(byte one, byte two, byte three, byte four) {
		int _one = one & 0xff;
		int _two = two & 0xff;
		int _three = three & 0xff;
		int _four = four & 0xff;
		// The shifted parts have no bits in common, so adding them works like OR. For example,
		// bytes 0x78, 0x56, 0x34, 0x12 give 0x12345678.
		return (_one << 0) + (_two << 8) + (_three << 16) + (_four << 24);
	}

	public short getShort(byte one, byte two) {
		int _one = one & 0xff;
		int _two = two & 0xff;
		int RET = (_one << 0) + (_two << 8);
		return (short) RET;
	}

	/**
	 * Unlike the two-byte overload, this returns an unsigned int from 0 to 65535. It reads at the
	 * given index, not at the offset field.
	 */
	public int getShort(byte[] array, int offset2) {
		int _one = array[offset2 + 0] & 0xff;
		int _two = array[offset2 + 1] & 0xff;
		return (_one << 0) + (_two << 8);
	}

	public int getInt(byte[] array, int offset2) {
		int _one = array[offset2++] & 0xff;
		int _two = array[offset2++] & 0xff;
		int _three = array[offset2++] & 0xff;
		int _four = array[offset2++] & 0xff;
		return (_one << 0) + (_two << 8) + (_three << 16) + (_four << 24);
	}

	/**
	 * Walks from the highest byte down, shifting left each time, so array[offset2] ends up as the
	 * lowest byte.
	 */
	public long getLong(byte[] array, int offset2) {
		long result = 0x0000000000000000L;
		for (int i = offset2 + 7; i >= offset2; i--) {
			result <<= 8;
			result |= (array[i] & 0xff);
		}
		return result;
	}

	public float getFloat(byte[] array, int offset) {
		return Float.intBitsToFloat(this.getInt(array, offset));
	}

	public double getDouble(byte[] array, int offset) {
		return Double.longBitsToDouble(this.getLong(array, offset));
	}
}
