/*
 * Reads little- or big-endian integers from a buffered byte stream. It records end of stream in
 * eof and counts each consumed byte down from length. The helpers read byte by byte, set eof on
 * the first -1 and return a sentinel instead of throwing, so callers check eof after reading.
 * littleEndian decides the byte order for readWord, readShortInt and readInt.
 */
package com.brirolio.wmf.wmfviewer.gdi;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BinInputStream extends BufferedInputStream  {
	/**
	 * Set once any read hits the end of the stream; nothing here clears it.
	 */
	public boolean eof = false;

	public boolean littleEndian = true;
	/**
	 * Decremented once for each byte actually read, so a caller that sets it to a record size can
	 * see how many bytes remain.
	 */
	public int length = 0;
	private byte[] bitmapArray;
	private int bitampArrayIndex;
	private boolean isPartofBitmap;

	public BinInputStream(InputStream inputstream) {
		super(inputstream);
	}

	
	public int readByte() throws IOException {
		int b = read();
		if (b == -1)
			eof = true;
		else
			length--;
		return b;
	}
	
	/**
	 * Returns Integer.MAX_VALUE at end of stream, after length has already been decremented for
	 * the bytes read so far. Little-endian bytes 01 02 00 00 give 1 + 256*2 = 513. The long sum is
	 * cast to int, so a top byte of 0x80 or more yields a negative value.
	 */
	public int readInt() throws IOException {
			long l = read();
			if (l == -1) {
				eof = true;
				return Integer.MAX_VALUE;
			}
			length--;
			long l1 = read();
			if (l1 == -1) {
				eof = true;
				return Integer.MAX_VALUE;
			}
			length--;
			long l2 = read();
			if (l2 == -1) {
				eof = true;
				return Integer.MAX_VALUE;
			}
			length--;
			long l3 = read();
			if (l3 == -1) {
				eof = true;
				return Integer.MAX_VALUE;
			}
			length--;
			if (littleEndian)
				l = l + 256L * (l1 + 256L * (l2 + 256L * l3));
			else
				l = l3 + 256L * (l2 + 256L * (l1 + 256L * l));
			return (int)l;
	}

	/**
	 * Reinterprets the unsigned word as signed 16-bit, so 65534 becomes -2; the conversion is
	 * skipped once eof is set.
	 */
	public int readShortInt() throws IOException {
		int word = readWord();
		if(!eof  && word > Short.MAX_VALUE) word -= 65536;
		return word;
	}

	/**
	 * Returns -1 at end of stream and otherwise 0 to 65535; little-endian bytes 34 12 give 0x1234.
	 */
	public int readWord() throws IOException {
		int value = read();
		if (value == -1) {
			eof = true;
			return -1;
		}
		length--;
		int second = read();
		if (second == -1) {
			eof = true;
			return -1;
		}
		length--;
		if (littleEndian)
			value += 256 * second;
		else
			value = second + 256 * value;
		return value;
	}

	/**
	 * Allocates a buffer of size bytes and resets its write index to 0.
	 */
	public void initBitmapArray(int size) {
		bitmapArray = new byte[size];
		bitampArrayIndex = 0;
		isPartofBitmap = true;				
	}
}
