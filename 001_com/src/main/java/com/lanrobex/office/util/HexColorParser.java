package com.lanrobex.office.util;

public class HexColorParser {
	/**
	 * Parses up to eight hex digits into a color value; characters that are
	 * not hex digits count as 0.
	 * 
	 * @param value The color to decode
	 * @return The parsed value with the alpha bits set
	 */
	public static int parseHexColor(String value) {
		int ret = 0;
		// A null value throws NullPointerException here.
		final int len = value.length();
		// Note: Count of 8
		for (int i = 0; i < 8 && i < len; i++) {
			int c = value.charAt(i);
			if (c >= '0' && c <= '9') {
				c = 0 + c - '0';
			} else if (c >= 'a' && c <= 'f') {
				c = 10 + c - 'a';
			} else if (c >= 'A' && c <= 'F') {
				c = 10 + c - 'A';
			} else {
				c = 0;
			}
			// Each digit shifts in four bits, so "FF8800" gives 0xFF8800 and then 0xFFFF8800. An
			// eight-digit value has its top byte replaced by 0xFF.
			ret = ret << 4 | c;
		}
		// Alpha Bits
		ret = ret | 0xFF000000;
		return ret;
	}

	/**
	 * Parses up to two hex digits (one byte, ie: 66) into a color value;
	 * characters that are not hex digits count as 0.
	 * 
	 * @param value The color to decode
	 * @return The parsed value with the alpha bits set
	 */
	public static int parseHexByteColor(String value) {
		int ret = 0;
		final int len = value.length();
		// Note: Count of 2 (one byte color, ie: 66)
		for (int i = 0; i < 2 && i < len; i++) {
			int c = value.charAt(i);
			if (c >= '0' && c <= '9') {
				c = 0 + c - '0';
			} else if (c >= 'a' && c <= 'f') {
				c = 10 + c - 'a';
			} else if (c >= 'A' && c <= 'F') {
				c = 10 + c - 'A';
			} else {
				c = 0;
			}
			// "66" gives 0x66 and then 0xFF000066, so the digits land in the lowest byte.
			ret = ret << 4 | c;
		}
		// Alpha Bits
		ret = ret | 0xFF000000;
		return ret;
	}

	// Same as parseHexColor except only stops 1/2 of the way there
	public static int parseHexShortColor(String value) {
		int ret = 0;
		final int len = value.length();
		for (int i = 0; i < 4 && i < len; i++) {
			int c = value.charAt(i);
			if (c >= '0' && c <= '9') {
				c = 0 + c - '0';
			} else if (c >= 'a' && c <= 'f') {
				c = 10 + c - 'a';
			} else if (c >= 'A' && c <= 'F') {
				c = 10 + c - 'A';
			} else {
				c = 0;
			}
			// "ABCD" gives 0xABCD and then 0xFF00ABCD.
			ret = ret << 4 | c;
		}
		// Alpha Bits
		ret = ret | 0xFF000000;
		return ret;
	}

}
