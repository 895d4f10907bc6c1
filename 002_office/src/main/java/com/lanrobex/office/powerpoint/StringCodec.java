package com.lanrobex.office.powerpoint;

import java.nio.charset.Charset;

/**
 * Text of the binary records: UTF-16LE, two bytes a character, or the 8-bit form that keeps the low
 * byte of each character.
 */
public final class StringCodec {
	private static final Charset UTF16LE = Charset.forName("UTF-16LE");
	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

	private StringCodec() {
	}

	/** UTF-16LE text (a text chars atom); an odd last byte is dropped. */
	public static String decode(byte[] data) {
		return new String(data, 0, data.length & ~1, UTF16LE);
	}

	/** length bytes from offset, one byte a character (a text bytes atom). */
	public static String decode(byte[] data, int offset, int length) {
		return decodeAnsi(data, offset, length);
	}

	public static String decodeUtf16(byte[] data) {
		return decode(data);
	}

	public static String decodeAnsi(byte[] data, int offset, int length) {
		return new String(data, offset, length, LATIN1);
	}

	/** Writes text at offset, two bytes a character. */
	public static void encode(String text, byte[] out, int offset) {
		byte[] bytes = text.getBytes(UTF16LE);
		System.arraycopy(bytes, 0, out, offset, bytes.length);
	}

	public static void encodeUtf16(String text, byte[] out, int offset) {
		encode(text, out, offset);
	}

	/** Writes the low byte of each character at offset. */
	public static void encodeAnsi(String text, byte[] out, int offset) {
		byte[] bytes = text.getBytes(LATIN1);
		System.arraycopy(bytes, 0, out, offset, bytes.length);
	}
}
