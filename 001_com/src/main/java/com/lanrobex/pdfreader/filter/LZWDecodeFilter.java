/*
 * Reads codes of the current width from a bit accumulator and writes each code's string. It adds
 * the previous string plus the first byte of the current one as the next table entry, then undoes
 * any predictor through FlateDecodeFilter.predict.
 */
package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;

import java.io.ByteArrayOutputStream;

/**
 * LZW with codes of 9 to 12 bits, most significant bit first: 256 clears the table, 257 ends the
 * data, and the code width grows one entry early (EarlyChange 1, the default).
 */
public class LZWDecodeFilter {

	public static byte[] decode(byte[] buf, DictionaryObject params) {
		int early = FlateDecodeFilter.intParam(params, "EarlyChange", 1);
		ByteArrayOutputStream out = new ByteArrayOutputStream(buf.length * 2);
		byte[][] table = new byte[4096][];
		for (int i = 0; i < 256; i++) {
			table[i] = new byte[] { (byte) i };
		}
		// Codes 256 and 257 are reserved, so new entries start at 258.
		int next = 258;
		int width = 9;
		byte[] previous = null;
		long bits = 0;
		int bitCount = 0;
		for (int pos = 0; pos < buf.length;) {
			while (bitCount < width && pos < buf.length) {
				bits = bits << 8 | (buf[pos++] & 0xFF);
				bitCount += 8;
			}
			if (bitCount < width) {
				break;
			}
			int code = (int) (bits >> (bitCount - width)) & ((1 << width) - 1);
			bitCount -= width;
			if (code == 256) {
				next = 258;
				width = 9;
				previous = null;
				continue;
			}
			if (code == 257) {
				break;
			}
			byte[] entry;
			if (code < next && table[code] != null) {
				entry = table[code];
			} else if (previous != null) {
				entry = append(previous, previous[0]);
			} else {
				break;
			}
			out.write(entry, 0, entry.length);
			if (previous != null && next < 4096) {
				table[next++] = append(previous, entry[0]);
			}
			previous = entry;
			// With early 1, the width grows once next reaches 511, so code 511 is already read as
			// 10 bits.
			if (next + early >= (1 << width) && width < 12) {
				width++;
			}
		}
		return FlateDecodeFilter.predict(out.toByteArray(), params);
	}

	private static byte[] append(byte[] a, byte b) {
		byte[] r = new byte[a.length + 1];
		System.arraycopy(a, 0, r, 0, a.length);
		r[a.length] = b;
		return r;
	}
}
