/*
 * Holds a whole file or a given byte array in memory and decodes little-endian values from it.
 * Each read method copies bytes at the public cursor offset and then advances it by their count.
 * If a read would pass the end, System.arraycopy throws IndexOutOfBoundsException before the
 * cursor moves. The get helpers decode from a caller-given array and position and leave the cursor
 * alone.
 */
package com.lanrobex.xls.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class RecordInputStream {
	public int offset = 0;		// offset of next to read 
	public byte[] stream;	// byte stream of the whole file data

	/**
	 * Reads the whole file into stream. The size is cast to int, so the file must fit in one Java
	 * array.
	 */
	public RecordInputStream(String path) throws IOException {
		File stream1 = new File(path);
		int size = (int) stream1.length();
		FileInputStream fis = new FileInputStream(stream1);
		this.stream = new byte[size];
		fis.read(this.stream);
		fis.close();

	}

	/**
	 * Keeps the given array itself rather than a copy, so changes to that array show up in later
	 * reads.
	 */
	public RecordInputStream(byte[] model) throws IOException {
		this.stream = model;

	}

	/**
	 * bs[0] is the lowest byte. Each byte is masked after shifting because bytes sign-extend:
	 * bytes 01 02 00 00 give 513, and FF 00 00 00 gives 255, not -1.
	 */
	public int readInt() throws IOException {
		byte[] bs = new byte[4];
		System.arraycopy(stream, offset, bs, 0, 4);
		offset += 4;
		int i0 = bs[0] & 0x000000ff;
		int i1 = ((bs[1] << 8) & 0x0000ff00);
		int i2 = ((bs[2] << 16) & 0x00ff0000);
		int i3 = ((bs[3] << 24) & 0xff000000);
		return i0 | i1 | i2 | i3;
	}

	/**
	 * Uses the same layout as readInt on two bytes. The cast back to short makes values above
	 * 32767 negative, so FF FF gives -1.
	 */
	public short readShort() throws IOException {
		byte[] bs = new byte[2];
		System.arraycopy(stream, offset, bs, 0, 2);
		offset += 2;
		int i0 = bs[0] & 0x000000ff;
		int i1 = (bs[1] << 8) & 0x0000ff00;
		return (short) (i0 | i1);
	}
	public short readShort(int offsetNoChanging) {
		byte[] bs = new byte[2];
		System.arraycopy(stream, offset, bs, 0, 2);
		int i0 = bs[0] & 0x000000ff;
		int i1 = (bs[1] << 8) & 0x0000ff00;
		return (short) (i0 | i1);
	}
	public byte readByte() throws IOException {
		byte[] buffer = new byte[1];
		System.arraycopy(stream, offset, buffer, 0, 1);
		offset += 1;
		return buffer[0];
	}

	/**
	 * Any nonzero byte reads as true.
	 */
	public boolean readBoolean() throws IOException {
		byte[] buffer = new byte[1];
		System.arraycopy(stream, offset, buffer, 0, 1);
		offset += 1;
		return buffer[0] == 0 ? false : true;
	}

	/**
	 * Each byte fills its own bit range, so adding them equals OR-ing them; buffer[7] lands in the
	 * top byte.
	 */
	public long readLong() throws IOException {
		byte[] buffer = new byte[8];
		System.arraycopy(stream, offset, buffer, 0, 8);
		offset += 8;

		long result = (((long) (buffer[7] & 0xff) << 56)
				+ ((long) (buffer[6] & 0xff) << 48) + ((long) (buffer[5] & 0xff) << 40)
				+ ((long) (buffer[4] & 0xff) << 32) + ((long) (buffer[3] & 0xff) << 24)
				+ ((long) (buffer[2] & 0xff) << 16) + ((long) (buffer[1] & 0xff) << 8) + ((long) (buffer[0] & 0xff) << 0));
		return result;
	}

	/**
	 * Reinterprets the four bytes' bits as a float instead of converting an integer value.
	 */
	public float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	public double readDouble() throws IOException {
		return Double.longBitsToDouble(readLong());
	}

	/**
	 * One byte becomes one char, masked so each char is between 0 and 255; length counts both
	 * bytes and chars.
	 */
	public char[] readCharArray(int length) throws IOException {
		byte[] buffer = new byte[length];
		System.arraycopy(stream, offset, buffer, 0, length);
		offset += length;
		char[] buffer1 = new char[length];
		for (int i = 0; i < length; i++) {
			buffer1[i] = (char) (buffer[i] & 0xff);
		}
		return buffer1;
	}

	/**
	 * length counts elements, so this consumes 2*length bytes (readIntegerArray consumes
	 * 4*length).
	 */
	public short[] readShortArray(int length) throws IOException {
		byte[] buffer = new byte[length * 2];
		System.arraycopy(stream, offset, buffer, 0, length * 2);
		offset += length * 2;

		short[] buffer1 = new short[length];

		for (int i = 0; i < length * 2; i += 2) {
			buffer1[i / 2] = getShort(buffer[i], buffer[i + 1]);
		}
		return buffer1;
	}

	public int[] readIntegerArray(int length) throws IOException {
		byte[] buffer = new byte[length * 4];
		System.arraycopy(stream, offset, buffer, 0, length * 4);
		offset += length * 4;
		int[] buffer1 = new int[length];

		for (int i = 0; i < length * 4; i += 4) {
			buffer1[i / 4] = getInt(buffer[i], buffer[i + 1], buffer[i + 2],
					buffer[i + 3]);
		}
		return buffer1;
	}

	public byte[] readBytes(int length) throws IOException {
		byte[] ma = new byte[length];
		System.arraycopy(stream, offset, ma, 0, length);
		offset += length;
		return ma;
	}

	/**
	 * 由 4 个字节（低位在前）组成一个整数
	 * 
	 * @return int 实例
	 */
	public int getInt(byte b0, byte b1, byte b2, byte b3) {
		// Masking before shifting keeps a byte such as 0x80 from spreading sign bits into the
		// higher bytes; b0 ends up lowest.
		int i0 = b0 & 0xff;
		int i1 = b1 & 0xff;
		int i2 = b2 & 0xff;
		int i3 = b3 & 0xff;
		return ((i3 << 24) + (i2 << 16) + (i1 << 8) + (i0 << 0));

	}

	/**
	 * The result is signed: FF 7F gives 32767 and 00 80 gives -32768.
	 */
	public short getShort(byte b0, byte b1) {
		int i0 = b0 & 0xff;
		int i1 = b1 & 0xff;
		return (short) ((i1 << 8) + (i0 << 0));
	}

	/**
	 * 从字节数组的 offset 处读取 2 个字节（低位在前）
	 * 
	 * @param b
	 *            至少为 offset + 2 个字节的字节数组
	 * @return 无符号的 16 位值
	 */
	public int getShort(byte b[], int offset) {
		// Unlike readShort, this returns an unsigned int from 0 to 65535, so FF FF gives 65535.
		int i0 = b[offset] & 0xff;
		int i1 = b[offset + 1] & 0xff;
		return ((i1 << 8) + (i0 << 0));
	}

	/**
	 * 从字节数组的 offset 处读取 4 个字节（低位在前）组成一个整数
	 * 
	 * @param b
	 *            至少为 offset + 4 个字节的字节数组
	 * @return int 实例
	 */
	public int getInt(byte b[], int offset) {
		// Incrementing the parameter only steps through the four bytes; the stream cursor does not
		// move.
		int i0 = b[offset++] & 0xff;
		int i1 = b[offset++] & 0xff;
		int i2 = b[offset++] & 0xff;
		int i3 = b[offset++] & 0xff;
		return ((i3 << 24) + (i2 << 16) + (i1 << 8) + (i0 << 0));
	}

	/**
	 * 从字节数组的 offset 处读取 8 个字节（低位在前）组成一个长整数
	 * 
	 * @param b
	 *            至少为 offset + 8 个字节的字节数组
	 * @return long 实例
	 */
	public long getLong(byte[] b, int offset) {
		long value = 0;
		// Walks from the highest byte down and shifts left each time, so b[offset+7] ends up in
		// the top byte and b[offset] in the lowest.
		for (int i = offset + 7; i >= offset; i--) {
			value <<= 8;
			int i1 = b[i] & 0xff;
			value |= i1;
		}
		return value;
	}

	/**
	 * 从字节数组的 offset 处读取 4 个字节组成一个浮点数
	 * 
	 * @param b
	 *            至少为 offset + 4 个字节的字节数组
	 * @return float 实例
	 */
	public float getFloat(byte[] b, int offset) {
		return Float.intBitsToFloat(getInt(b, offset));
	}

	/**
	 * 从字节数组的 offset 处读取 8 个字节组成一个双精度数
	 * 
	 * @param b
	 *            至少为 offset + 8 个字节的字节数组
	 * @return double 实例
	 */
	public double getDouble(byte[] b, int offset) {
		return Double.longBitsToDouble(getLong(b, offset));
	}

	/**
	 * Position of the next read, which equals the bytes consumed so far unless the public field
	 * was set directly.
	 */
	public int getOffset() {
		return offset;
	}
}
