/*
 * Decodes base-85 text into bytes, skipping whitespace. Each group of five characters becomes a
 * 32-bit value written big-endian. Decoding goes group by group and stops after the first group
 * that comes out short.
 */
package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.pdfObjects.PDFObject;
import com.lanrobex.pdfreader.util.TextUtil;

import java.io.ByteArrayOutputStream;

public class ASCII85Filter {
	
	private byte[] buf;
	private int pointer;
	
	/**
	 * params is ignored.
	 */
	public static byte[] decode(byte[] buf, PDFObject params) {
		ASCII85Filter me = new ASCII85Filter(buf);
		return me.decode();
		
		
	}
	
	private ASCII85Filter(byte[] buf) {
		this.buf = buf;
	}
	
	private byte[] decode() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while (decode5(baos)); 
		return baos.toByteArray();
	}
	
	/**
	 * Returns true only when a full four-byte group was written; a short group ends decode.
	 */
	private boolean decode5(ByteArrayOutputStream baos) {
		int five[] = new int[5];
		int i = 0;
		for (; i < 5; i++) {
			five[i] = nextChar();
			if (five[i] == -1) {
				break;
			}
			// "~" followed by ">" marks the end of the data.
			if (five[i] == '~') {
				if (nextChar() == '>') {
					break;
				}
			}
			if (five[i] >= '!' && five[i] <= 'u') {
				five[i] = five[i] - '!';
			} else if (five[i] == 'z' && i == 0) {
				//special case: entire group is zero
				five[i] = 0;
				// Setting i to 4 makes the loop end, so the other four slots keep their initial 0
				// and four zero bytes are written.
				i = 4;
			}
		}
		
		// Missing characters are padded with "u" (value 84). For example, a three-character group
		// pads two slots and, after the decrement below, writes two bytes.
		for (int k = i; k < 5; k++) {
			five[k] = 'u' - '!';
		}
		
		if (i > 0) {
			i--;
		}
		
		int value = five[0] * 85 * 85 * 85 * 85 + 
			five[1] * 85 * 85 * 85 + 
			five[2] * 85 * 85 + 
			five[3] * 85 +
			five[4];
		
		
		// big endian
		for (int j = 0; j < i; j++) {
			int shift = (3 - j) * 8;
			baos.write((byte)((value >> shift) & 0xFF));
		}
		return (i == 4);
	}
	
	/**
	 * Returns -1 at the end of the buffer, skipping characters that TextUtil counts as whitespace.
	 */
	private int nextChar() {
		while (pointer < buf.length) {
			char c = (char)buf[pointer++];
			if (!TextUtil.isWhiteSpace(c)) {
				return c;
			}
		}
		return -1;
	}

}
