package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;

import java.io.ByteArrayOutputStream;

/**
 * Pairs of hexadecimal digits, white space between them ignored, up to '>'; a last lone digit
 * counts as followed by 0.
 */
public class ASCIIHexFilter {

	public static byte[] decode(byte[] buf, DictionaryObject params) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length / 2);
		int high = -1;
		for (byte b : buf) {
			if (b == '>') {
				break;
			}
			int digit = Character.digit((char) b, 16);
			if (digit < 0) {
				continue;
			}
			if (high < 0) {
				high = digit;
			} else {
				out.write(high << 4 | digit);
				high = -1;
			}
		}
		if (high >= 0) {
			out.write(high << 4);
		}
		return out.toByteArray();
	}
}
