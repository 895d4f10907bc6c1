package com.lanrobex.compound.util;

/**
 * UTF-16LE names of compound file entries.
 */
public class StringUtil {

	/**
	 * Reads up to charCount UTF-16LE characters from offset, stopping at the terminating 0.
	 */
	public static String getUnicodeString(byte[] data, int offset, int charCount) {
		StringBuilder sb = new StringBuilder(charCount);
		for (int i = 0; i < charCount; i++) {
			char c = (char) NumUtil.getInt(data[offset + 2 * i], data[offset + 2 * i + 1]);
			if (c == 0)
				break;
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Writes str as UTF-16LE at offset, followed by a terminating 0 character.
	 */
	public static void putUnicodeBytes(String str, byte[] data, int offset) {
		for (int i = 0; i < str.length(); i++)
			NumUtil.putTwoBytes(str.charAt(i), data, offset + 2 * i);
		NumUtil.putTwoBytes(0, data, offset + 2 * str.length());
	}
}
