/*
 * Text helpers: a null-or-empty test, blanking of control characters, reading a whole stream as
 * one string or as lines, and a Base64 round trip of strings. Conversions between bytes and chars
 * here use the platform default charset.
 */
package com.lanrobex.office.word.util;

import android.text.TextUtils;

import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class StringUtils {

	public static boolean isEmpty(String string) {
		return string == null || string.length() == 0;
	}

	/**
	 * Replace non-graphic chars other than space, newline and tab with a space char.
	 */
	public static String replaceNonPrintable(String text) {
		char[] chars = text.toCharArray();
		StringBuilder sb = new StringBuilder();
		for (char c : chars) {
			// The output keeps the input length one for one: "a", a NUL char and "b" becomes "a
			// b", and a carriage return also becomes a space.
			if (TextUtils.isGraphic(c) || c == ' ' || c == '\n' || c == '\t') {
				sb.append(c);
			} else {
				sb.append(' ');
			}
		}
		return sb.toString();
	}

	public static String readAll(InputStream in) throws IOException {
		StringBuilder sb = new StringBuilder();
		Reader r = new InputStreamReader(in);

		final char[] SEGMENT = new char[1024];
		int countChars;
		while (-1 != (countChars = r.read(SEGMENT))) {
			sb.append(SEGMENT, 0, countChars);
		}
		// Closing the reader also closes the given stream, while readLines leaves its stream open.
		r.close();
		return sb.toString();
	}

	public static String[] readLines(InputStream in) throws IOException {
		List<String> list = new ArrayList<String>();
		final Scanner scanner = new Scanner(in);
		String line;
		while (scanner.hasNextLine()) {
			line = scanner.nextLine();
			list.add(line);
		}
		return list.toArray(new String[0]);
	}

	public static String encode(String string) {
		return toBase64(string.getBytes());
	}

	public static String decode(String base64) {
		byte[] bytes = fromBase64(base64);
		return new String(bytes);
	}

	private static String toBase64(byte[] binary) {
		// Both directions pass the same flag value 2, so a string made by encode decodes back to
		// the same text.
		return Base64.encodeToString(binary, 2);
	}

	private static byte[] fromBase64(String base64) {
		return Base64.decode(base64, 2);
	}
}
