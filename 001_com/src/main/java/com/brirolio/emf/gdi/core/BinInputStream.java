/*
 * Reads single bytes, 16-bit words, 32-bit integers and floats from a buffered byte stream, in
 * little- or big-endian order as littleEndian selects. Each read sets eof at end of stream and
 * counts every consumed byte down from length.
 */
package com.brirolio.emf.gdi.core;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinInputStream extends BufferedInputStream {
	public boolean littleEndian = true;
	public boolean eof = false;
	public int length = 0;
	private byte[] bitmapArray;
	private int bitampArrayIndex;
	private boolean isPartofBitmap;

	public BinInputStream(InputStream in) {
		super(in);
	}

	/**
	 * Returns the next byte as 0–255, or -1 with eof set.
	 */
	public int readByte() throws IOException {
		int b = read();
		if (b == -1)
			eof = true;
		else
			length--;
		return b;
	}

	public int readInt() throws IOException {
		int l;

		long b1, b2, b3, b4;

		b1 = read();
		if (b1 == -1) {
			eof = true;
			// End of stream at any of the four bytes returns Integer.MAX_VALUE with eof set; bytes
			// already read stay consumed.
			return Integer.MAX_VALUE;
		} else
			length--;
		b2 = read();
		if (b2 == -1) {
			eof = true;
			return Integer.MAX_VALUE;
		} else
			length--;
		b3 = read();
		if (b3 == -1) {
			eof = true;
			return Integer.MAX_VALUE;
		} else
			length--;
		b4 = read();
		if (b4 == -1) {
			eof = true;
			return Integer.MAX_VALUE;
		} else
			length--;

		// Bytes 01 02 00 00 give 513 little-endian. The long sum is cast to int, so FF FF FF FF
		// gives -1.
		if (littleEndian)
			l = (int) (b1 + 256 * (b2 + 256 * (b3 + 256 * b4)));
		else
			l = (int) (b4 + 256 * (b3 + 256 * (b2 + 256 * b1)));
		return l;
	}

	public int readShortInt() throws IOException {
		int n = readWord();

		// The eof check leaves readWord's -1 end marker untouched, while 0xFFFF becomes -1.
		if (!eof && n > 32767)
			n = n - 65536;

		return n;
	}

	public int readWord() throws IOException {
		int n;
		int b1, b2;

		b1 = read();
		if (b1 == -1) {
			eof = true;
			return -1;
		} else
			length--;
		b2 = read();
		if (b2 == -1) {
			eof = true;
			return -1;
		} else
			length--;

		if (littleEndian)
			n = b1 + 256 * b2;
		else
			n = b2 + 256 * b1;
		return n;
	}

	public float readFloat() throws IOException {
		return Float.intBitsToFloat(readInt());
	}

	public void initBitmapArray(int size) {
		bitmapArray = new byte[size];
		bitampArrayIndex = 0;
		isPartofBitmap = true;
	}
}
