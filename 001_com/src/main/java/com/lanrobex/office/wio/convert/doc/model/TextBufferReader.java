package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.util.ByteUtils;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

/**
 * A sector of text in document <tt>WordDocument</tt> file.
 * <p>
 * One buffer is exactly <b>512 bytes</b> long. It is used to read text and some other content from doc stream.
 * </p>
 */
public class TextBufferReader extends Sector {

	/**
	 * Extra characters in 128-159.
	 */
	private static final char[] HIGH_CHARS = {};

	/**
	 * Current position in doc stream.
	 */
	int position;

	/**
	 * Data length.
	 */
	int length2;
	boolean unicode;
	int charStride = 1;

	public TextBufferReader() {
		/*nothing*/
	}

	/**
	 * Constructor used to read.
	 * 
	 * @param position
	 *            the global position in the doc stream
	 * @param unicode
	 *            if the data is wide char
	 */
	public TextBufferReader(int position, boolean unicode) {
		super(position);
		this.position = offset;
		this.unicode = unicode;
		charStride = unicode ? 2 : 1;
	}

	/**
	 * Append a character at the end of the buffer.
	 * 
	 * @param c
	 *            character to append as two bytes
	 */
	public void appendChar(char c) {
		if (position >= offset + 512) {
			throw new AssertionError();
		}
		int local = position - offset;
		data[local] = (byte)(c & 0x00ff);
		data[local + 1] = (byte)((c & 0xff00) >> 8);
		position += 2;
		length2 += 2;
	}

	/**
	 * Test if all data are processed.
	 * 
	 * @return true if finished.
	 */
	public boolean isAtEnd() {
		return position == (offset + length2);
	}

	/**
	 * Get character at the current position.
	 * 
	 * @return character, '\0' if out of buffer range.
	 */
	public char currentChar() {
		char c = 0;
		if (position < offset + length2)
			if (!unicode) {
				int value = data[position - offset];
				if (value >= -96) {
					c = (char) (value & 0x00ff);
				} else {
					c = HIGH_CHARS[value + 0x80];
				}
			} else {
				c = (char) ByteUtils.getShort(data, position - offset);
			}
		return c;
	}

	/**
	 * Get position in stream.
	 * 
	 * @return global position in doc stream.
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * Test if we are at the begin of buffer.
	 * 
	 * @return true is position is at the begin of buffer.
	 */
	public boolean isAtStart() {
		return position == offset;
	}

	/**
	 * Test if the buffer is full in write mode.
	 * 
	 * @return true if buffer is full.
	 */
	public boolean isFull() {
		return position == offset + 512;
	}

	/**
	 * Read stream by position(in the doc stream, chars).
	 * 
	 * @param dsr
	 *            the main stream.
	 * @param startPosition
	 *            position in the doc stream.
	 * @param unicode
	 *            if the data is wide char
	 * @throws IOException 
	 */
	public void resetWithMode(DocStreamReader dsr, int startPosition, boolean unicode) throws IOException {
		super.read(dsr, startPosition);
		this.unicode = unicode;
		charStride = unicode ? 2 : 1;
		position = offset;

	}

	/**
	 * Like {@link #resetWithMode(DocStreamReader, int, boolean)} but keeps the current character mode.
	 * 
	 * @param dsr
	 *            the main stream.
	 * @param startPosition
	 *            position in the doc stream.
	 * @throws IOException 
	 */
	public void resetAt(DocStreamReader dsr, int startPosition) throws IOException {
		super.read(dsr, startPosition);
		position = offset;
	}

	/**
	 * For read text.
	 * 
	 * @return new position
	 */
	public int advance() {
		position += charStride;
		return position;
	}

	/**
	 * For write text.
	 * 
	 * @return position in doc stream.
	 */
	public int getCurrentPos() {
		return position;
	}

	/**
	 * Initialize for append a characters.
	 * 
	 * @param startPosition
	 *            start position in the stream
	 */
	public void initAt(int startPosition) {
		super.clear();
		position = startPosition;
		length2 = 0;

		offset = startPosition;
		index = offset / 512;
	}

	/**
	 * Reset position to the begin of buffer.
	 */
	public void rewind() {
		position = offset;
	}

	/**
	 * Seek to position.
	 * 
	 * @param position
	 *            the position in doc stream.
	 */
	public void seekPosition(int position) {
		if (position >= offset + length2) {
			throw new AssertionError();
		}
		this.position = position;
	}

	/**
	 * Limits the readable data to the given number of characters.
	 */
	public void setLimit(int limit) {
		length2 = Math.min(length, charStride * limit);
	}

	public void seekWithCount(int position2, int count) {
		if (position2 - offset > length) {
			throw new AssertionError();
		}

		length2 = Math.min(length, position2 - offset + charStride * count);
		this.position = position2;
	}

}
