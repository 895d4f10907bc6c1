/*
 * Offers null-safe emptiness testing, character cleanup for display, and a Base64 round trip for
 * strings.
 */
package com.lanrobex.office.word.helper;

import android.text.TextUtils;

import android.util.Base64;

public class StringUtils {
	
	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * value must not be null. Each character that is not graphic, a space, a newline or a tab
	 * becomes a space, so the output keeps the input's length.
	 */
	public static String stripNonPrintable(String value) {
		char[] data = value.toCharArray();
		StringBuilder sb = new StringBuilder();

		for (char ch : data) {
			// leave only printable characters, space, tabs, newline
			if (!TextUtils.isGraphic(ch) && ch != ' ' && ch != '\n'
					&& ch != '\t') { // test each character
				ch = ' ';
			}
			sb.append(ch);
		}

		return sb.toString();
	}

	/**
	 * Uses the platform default charset and the same Base64 flag as decodeString, so decodeString
	 * reverses it when both run with the same default charset.
	 */
	public static String encodeString(String input) {
		byte[] bytes = input.getBytes();
		return encodeBytes(bytes);
	}

	public static String decodeString(String input) {
		byte[] bytes = decodeBytes(input);
		return new String(bytes);
	}

	private static final int base64URLSafe = 2;

	private static String encodeBytes(byte[] input) {
		return Base64.encodeToString(input, base64URLSafe);
	}

	private static byte[] decodeBytes(String input) {
		return Base64.decode(input, base64URLSafe);
	}

}
