/*
 * Decodes characters from a 512-byte window of a stream, as 16-bit little-endian units or as
 * single Windows-1252 bytes, and can write 16-bit characters back. position is an absolute stream
 * offset turned into a buffer index by subtracting offset; windowLimit bounds reading in bytes
 * from offset. A load or reset places the window, seek or setWindowLimit sets the limit, then
 * readChar and advance alternate until isAtLimit or isAtWindowEnd.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.google.common.base.Preconditions;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.wio.convert.doc.CompoundStreamReader;

import java.io.IOException;

import junit.framework.Assert;

/**
 * Reads the WINDOWS-1252 encoding using map from
 * http://ftp.unicode.org/Public/MAPPINGS/VENDORS/MICSFT/WINDOWS/CP1252.TXT
 */
public class Windows1252Reader extends Sector {

	/**
	 * Covers only bytes 0x80 to 0x9F, indexed from 0.
	 */
	private static final char[] windows1252Table = new char[32];
	static {
		windows1252Table[0x00] = 0x20AC;
		windows1252Table[0x01] = 0x0081;
		windows1252Table[0x02] = 0x201A;
		windows1252Table[0x03] = 0x0192;
		windows1252Table[0x04] = 0x201E;
		windows1252Table[0x05] = 0x2026;
		windows1252Table[0x06] = 0x2020;
		windows1252Table[0x07] = 0x2021;
		windows1252Table[0x08] = 0x02C6;
		windows1252Table[0x09] = 0x2030;
		windows1252Table[0x0A] = 0x0160;
		windows1252Table[0x0B] = 0x2039;
		windows1252Table[0x0C] = 0x0152;
		windows1252Table[0x0D] = 0x008D;
		windows1252Table[0x0E] = 0x017D;
		windows1252Table[0x0F] = 0x008F;
		windows1252Table[0x10] = 0x0090;
		windows1252Table[0x11] = 0x2018;
		windows1252Table[0x12] = 0x2019;
		windows1252Table[0x13] = 0x201C;
		windows1252Table[0x14] = 0x201D;
		windows1252Table[0x15] = 0x2022;
		windows1252Table[0x16] = 0x2013;
		windows1252Table[0x17] = 0x2014;
		windows1252Table[0x18] = 0x02DC;
		windows1252Table[0x19] = 0x2122;
		windows1252Table[0x1A] = 0x0161;
		windows1252Table[0x1B] = 0x203A;
		windows1252Table[0x1C] = 0x0153;
		windows1252Table[0x1D] = 0x009D;
		windows1252Table[0x1E] = 0x017E;
		windows1252Table[0x1F] = 0x0178;
	}

	private int position; /* The current reading position. */
	private int windowLimit;
	private int charSize;

	public Windows1252Reader() {
		this(0, false);
	}

	public Windows1252Reader(int start, boolean isUTF16) {
		super(start);
		this.position = offset;
		this.charSize = isUTF16 ? 2 : 1;
	}

	public void reset(int start) {
		super.clear();
		this.position = start;
		this.windowLimit = 0;
		offset = start;
		// Windows are 512 bytes, so offset 1536 gives sector 3.
		sectorIndex = offset/512;
	}

	public void loadWindow(CompoundStreamReader reader, int sectorIndex, boolean isUTF16)
			throws IOException {
		super.load(reader, sectorIndex);
		this.charSize = isUTF16 ? 2 : 1;
		this.position = offset;
	}

	/**
	 * Unlike loadWindow, keeps the current character size.
	 */
	public void loadWindowBytes(CompoundStreamReader reader, int sectorIndex) throws IOException {
		super.load(reader, sectorIndex);
		this.position = offset;
	}

	public void setWindowLimit(int characterLimit) {
		this.windowLimit = Math.min(validLength, characterLimit * charSize);
	}

	public void seek(int start, int size) {
		// The limit is counted from offset: with offset 1024, start 1030 and 10 UTF-16 characters
		// it becomes 6 + 20 = 26 bytes, capped at validLength.
		Preconditions.checkArgument(start - offset <= validLength);
		this.windowLimit = Math.min(validLength, start - offset + size * charSize);
		this.position = start;

	}

	/**
	 * @return the character in the current cursor position
	 */
	public char readChar() {

		char c;

		// Fails with a JUnit assertion error once the cursor reaches the limit.
		Assert.assertTrue(position < offset + windowLimit);

		if (charSize == 2) {
			c = (char) LittleEndian.getUShort(data, position - offset);
		} else {
			// Signed bytes from -96 up, that is 0x00 to 0x7F and 0xA0 to 0xFF, keep their unsigned
			// value; the rest index the table by b + 128, so 0x85 (-123) reads entry 5.
			int b = data[position - offset];
			// bytes 0x80..0x9F are looked up in the table
			c = (b >= -96) ? (char) (b & 0xff) : windows1252Table[b + 128];
		}
		return c;
	}

	/**
	 * Advances the current buffer by the character length depending on encoding.
	 */
	public int advance() {

		position += charSize;
		return position;
	}

	public int getPosition() {

		return position;
	}

	public boolean isAtWindowEnd() {
		return position == (offset + 512);
	}

	public boolean isAtLimit() {
		return position == offset + windowLimit;
	}

	/**
	 * Writes a char as two little-endian bytes at the current position.
	 */
	public void writeChar(char c) {
		Preconditions.checkPositionIndex(position, offset + 512);
		int bufferOffset = position - offset;
		/* low byte */
		data[bufferOffset] = (byte) (c & 0x00FF);
		/* high byte */
		data[bufferOffset + 1] = (byte) ((c & 0xFF00) >> 8);
		// Grows the loaded length by two but leaves windowLimit unchanged.
		position += 2;
		validLength += 2;
	}
}
