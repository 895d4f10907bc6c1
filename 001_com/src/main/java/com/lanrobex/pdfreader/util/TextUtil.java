package com.lanrobex.pdfreader.util;

/**
 * Character classes and byte helpers of PDF syntax.
 */
public class TextUtil {

	/** The six white-space characters of PDF: NUL, tab, line feed, form feed, return, space. */
	public static boolean isWhiteSpace(char c) {
		return c == 0 || c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ';
	}

	public static boolean isDelimiter(char c) {
		return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']'
				|| c == '{' || c == '}' || c == '/' || c == '%';
	}

	/** A character that may stand in a name or keyword: neither white space nor a delimiter. */
	public static boolean isRegularCharacter(char c) {
		return !isWhiteSpace(c) && !isDelimiter(c);
	}

	/** Copies length bytes from start; a range past the end is cut to what is there. */
	public static byte[] getSubBytes(byte[] data, int start, int length) {
		if (start < 0) {
			start = 0;
		}
		int count = Math.max(0, Math.min(length, data.length - start));
		byte[] result = new byte[count];
		System.arraycopy(data, Math.min(start, data.length), result, 0, count);
		return result;
	}

	/** Reads the bytes as one unsigned big-endian number, as cross-reference streams store it. */
	public static int bytesToInt(byte[] bytes) {
		int result = 0;
		if (bytes != null) {
			for (byte b : bytes) {
				result = (result << 8) | (b & 0xff);
			}
		}
		return result;
	}

	/** The first unsigned whole number in the text, after any white space; -1 if there is none. */
	public static int getNumericValue(String text) {
		int i = 0;
		while (i < text.length() && isWhiteSpace(text.charAt(i))) {
			i++;
		}
		int start = i;
		while (i < text.length() && Character.isDigit(text.charAt(i))) {
			i++;
		}
		return i > start ? Integer.parseInt(text.substring(start, i)) : -1;
	}
}
