/*
 * Throws IllegalArgumentException listing the bytes when an array is not exactly the expected
 * length.
 */
package com.lanrobex.office.word.util;

import java.util.Arrays;

public class ByteUtils {

	public static void checkLength(byte[] array, int length) {
		if (array.length != length) {
			throw new IllegalArgumentException("bad data: " + Arrays.toString(array));
		}
	}

}
