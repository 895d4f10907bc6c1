/*
 * Reads little-endian integers, bytes and strings from a window of a byte array. It tracks a
 * position that starts at the window's offset and may not pass its end. The constructors and
 * setBuffer always set buffer, offset and end together. Every read checks against end and advances
 * pos, and seek moves it.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.olewriter.OLEOutputStream2;

import java.io.IOException;

public class ByteArrayReader implements StreamReader {

	/**
	 * Start of the readable window; pos and end index the whole buffer rather than counting from
	 * offset.
	 */
	int offset;
	byte[] buffer;
	int end;
	int pos;

	/**
	 * Leaves buffer null, so setBuffer has to run before any read.
	 */
	public ByteArrayReader() {
		
	}
	public ByteArrayReader(byte[] unencrypted) {
		this(unencrypted, 0, unencrypted.length);
	}
	
	public ByteArrayReader(byte[] buffer, int offset, int length) {
		// The window must fit: for example, a 10-byte array with offset 4 accepts a length of at
		// most 6.
		if (buffer.length < offset + length)
			throw new AssertionError();
		this.offset = offset;
		this.buffer = buffer;
		this.end = offset + length;
		this.pos = offset;
	}

	public int remaining() {
		return end - pos;
	}
	
	@Override
	public boolean isEof() {
		return pos == end ? true : false;
	}

	@Override
	public byte readByte() throws IOException {
		if (pos == end) {
			throw new EOFStreamException();
		}
		byte ret = buffer[pos];
		pos++;
		return ret;
	}

	@Override
	public byte[] readBytes(int i) throws IOException {
		byte[] toRead = new byte[i];
		if (read(toRead) != i) {
			throw new EOFStreamException();
		}
		return toRead;
	}

	@Override
	public int readInt() throws IOException {
		if (pos + 4 > end) {
			throw new EOFStreamException();
		}
		
		// Bytes are combined low byte first, so 01 02 03 04 yields 0x04030201; masking with 0xff
		// keeps sign extension out of the upper bits.
		int ret = (buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8 | (buffer[pos + 2] & 0xff) << 16
				| (buffer[pos + 3] & 0xff) << 24;
		
		pos += 4;
		return ret;
	}

	@Override
	public short readShort() throws IOException {
		if (pos + 2 > end) {
			throw new EOFStreamException();
		}
		
		short ret = (short) ((buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8);
		
		pos += 2;
		return ret;
	}

	@Override
	public String readString(int strLength, String enc) throws IOException {
		// Decodes strLength bytes in the given charset, then moves two bytes further, so the
		// position ends strLength + 2 past where it began.
		String ret = new String(readBytes(strLength), 0, strLength, enc);
		seek(OLEOutputStream2.SeekType.current, 2);
		return ret;
	}

	@Override
	public short readUnsignedByte() throws IOException {
		if (pos == end) {
			throw new EOFStreamException();
		}
		short ret = (short) (buffer[pos] & 0xff);
		pos++;
		return ret;
	}

	@Override
	public int readUnsignedShort() throws IOException {
		if (pos + 2 > end) {
			throw new EOFStreamException();
		}
		
		int ret = (buffer[pos] & 0xff) | (buffer[pos + 1] & 0xff) << 8;
		
		pos += 2;
		return ret;
	}

	@Override
	public long getPosition() {
		return pos;
	}

	@Override
	public int read(byte[] buf) throws IOException {
		return read(buf, 0, buf.length);
	}

	@Override
	public int read(byte[] i, int j, int readLength) throws IOException {

		if (j + readLength > i.length)
			throw new AssertionError();

		if ((j < 0) || (readLength < 0))
			throw new AssertionError();
		
		// Copies only what is left, so a short count means the window ended; readBytes turns that
		// into EOFStreamException.
		int count = Math.min(readLength, remaining());
		System.arraycopy(this.buffer, pos, i, j, count);
		pos += count;
		return count;
	}

	@Override
	public long seek(OLEOutputStream2.SeekType lngFilePos, long cCloseActand) throws IOException {
		
		if (lngFilePos == OLEOutputStream2.SeekType.begin) {
			pos = (int) cCloseActand;
		} else if (lngFilePos == OLEOutputStream2.SeekType.current) {
			pos = (int) (pos + cCloseActand);
		} else {
			pos = end + (int) cCloseActand;
		}

		if (pos < 0)
			throw new AssertionError();
		if (pos > end)
			throw new AssertionError();

		if (pos < 0)
			pos = 0;
		if (pos > end)
			pos = end;

		return pos;
	}
	public void setBuffer(byte[] buffer, int offset, int length) {
		if (buffer.length < offset + length)
			throw new AssertionError();
		this.offset = offset;
		this.buffer = buffer;
		this.end = offset + length;
		this.pos = offset;
	}


}
