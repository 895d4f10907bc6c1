/*
 * Text atom that stores its text as raw bytes, decoded and encoded with StringCodec, with the
 * decoded String cached alongside. It can be built empty, empty with an instance chosen from a
 * numeric kind, from a byte array, or from given header values and bytes. readFrom re-reads an
 * existing object in place. writeTo takes the length from the current byte array, so text set
 * through setText is written with a matching length.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;
import java.io.OutputStream;

public class TextAtom extends AtomRecord {

	private byte[] rawText;
	private String text;

	public TextAtom() {
		setOptions((short) 0x0000);
		setType((short) 0x0FBA);

		rawText = new byte[0];

	}

	/**
	 * Maps kinds 0 to 55 onto an instance number; e.g. kind 26 gives instance 4. The record type
	 * is 0x0FBA for every kind. Any other kind makes no setInstance call.
	 */
	public TextAtom(int type) {
		setOptions((short) 0x0000);
		switch (type) {
		case 0:
			setInstance((short) 0);
			break;

		case 1:
			setInstance((short) 1);
			break;

		case 2:
			setInstance((short) 0);
			break;

		case 3:
			setInstance((short) 2);
			break;

		case 4:
			setInstance((short) 0);
			break;

		case 5:
			setInstance((short) 1);
			break;

		case 6:
			setInstance((short) 2);
			break;

		case 7:
			setInstance((short) 3);
			break;

		case 8:
			setInstance((short) 0);
			break;

		case 9:
			setInstance((short) 1);
			break;

		case 10:
			setInstance((short) 3);
			break;

		case 11:
			setInstance((short) 0);
			break;

		case 12:
			setInstance((short) 3);
			break;

		case 13:
			setInstance((short) 2);
			break;

		case 14:
			setInstance((short) 0);
			break;

		case 15:
			setInstance((short) 1);
			break;

		case 16:
			setInstance((short) 2);
			break;

		case 17:
			setInstance((short) 0);
			break;

		case 18:
			setInstance((short) 1);
			break;

		case 19:
			setInstance((short) 2);
			break;

		case 20:
			setInstance((short) 3);
			break;

		case 21:
			setInstance((short) 0);
			break;

		case 22:
			setInstance((short) 1);
			break;

		case 23:
			setInstance((short) 1);
			break;

		case 24:
			setInstance((short) 2);
			break;

		case 25:
			setInstance((short) 3);
			break;

		case 26:
			setInstance((short) 4);
			break;

		case 27:
			setInstance((short) 5);
			break;

		case 28:
			setInstance((short) 6);
			break;

		case 29:
			setInstance((short) 7);
			break;

		case 30:
			setInstance((short) 8);
			break;

		case 31:
			setInstance((short) 9);
			break;

		case 32:
			setInstance((short) 10);
			break;

		case 33:
			setInstance((short) 11);
			break;

		case 34:
			setInstance((short) 12);
			break;

		case 35:
			setInstance((short) 13);
			break;

		case 36:
			setInstance((short) 14);
			break;

		case 37:
			setInstance((short) 15);
			break;

		case 38:
			setInstance((short) 16);
			break;

		case 39:
			setInstance((short) 17);
			break;

		case 40:
			setInstance((short) 18);
			break;

		case 41:
			setInstance((short) 19);
			break;

		case 42:
			setInstance((short) 20);
			break;

		case 43:
			setInstance((short) 0);
			break;

		case 44:
			setInstance((short) 1);
			break;

		case 45:
			setInstance((short) 2);
			break;

		case 46:
			setInstance((short) 3);
			break;

		case 47:
			setInstance((short) 0);
			break;

		case 48:
			setInstance((short) 0);
			break;

		case 49:
			setInstance((short) 1);
			break;

		case 50:
			setInstance((short) 2);
			break;

		case 51:
			setInstance((short) 1);
			break;

		case 52:
			setInstance((short) 0);
			break;

		case 53:
			setInstance((short) 1);
			break;

		case 54:
			setInstance((short) 0);
			break;

		case 55:
			setInstance((short) 1);
			break;

		}
		setType((short) 0x0FBA);

		rawText = new byte[0];

	}

	public TextAtom(byte[] source, int start, int len) {
		readHeader(source, start);
		// The copy is the smaller of the header length and the bytes left after the header,
		// floored at 0, so a short source yields truncated text rather than an exception.
		rawText = new byte[Math.max(0, Math.min(getLength(), source.length - start - 8))];
		System.arraycopy(source, start + 8, rawText, 0, rawText.length);
		text = getText();
	}

	/**
	 * size only sets the header length. rawText ends up as data itself, and writeTo writes
	 * data.length as the length.
	 */
	public TextAtom(short options, short type, int size, byte[] data) {
		setOptions(options);
		setType(type);
		setLength(size);
		rawText = new byte[size];
		rawText = data;
		text = getText();
	}

	/**
	 * @return Returns a String making up the text of this TextAtom.
	 */
	public String getText() {
		// Decodes the current bytes each call. getCachedText returns the stored String without
		// decoding.
		return StringCodec.decode(rawText);
	}

	/**
	 * Updates the underlying byte array with the supplied text, and updates
	 * the length.
	 *
	 * @param txt The new String contents
	 */
	public void setText(String txt) {
		// Turn the string into bytes
		rawText = new byte[txt.length() * 2];
		// Two bytes are reserved per char, filled from offset 0; e.g. "hi" becomes 4 bytes and the
		// length is set to 4.
		StringCodec.encode(txt, rawText, 0);

		// Update length
		setLength(rawText.length);

		// Update the cached string too
		text = txt;
	}

	/**
	 * Set by the byte-reading constructors, readFrom and setText. The two constructors that start
	 * with empty bytes leave it null until setText is called.
	 */
	public String getCachedText() {
		return text;
	}

	/**
	 * Reads header and text from the given position.
	 *
	 * @return the number of bytes read, header included
	 */
	public int readFrom(byte[] arr, int start) {
		// Returns the header plus the bytes actually copied; e.g. a header length of 10 with
		// enough source returns 18. A short source returns less, which callers must allow for when
		// stepping to the next record.
		readHeader(arr, start);
		rawText = new byte[Math.max(0, Math.min(getLength(), arr.length - start - 8))];
		System.arraycopy(arr, start + 8, rawText, 0, rawText.length);
		int now_read = rawText.length + 8;
		text = getText();
		return now_read;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		writeShort(getOptions(), out);
		writeShort(getType(), out);
		// The length comes from rawText, not from the stored header length, so a clamped read or
		// setText always writes a consistent header.
		writeInt(rawText.length, out);
		out.write(rawText);
	}

}
