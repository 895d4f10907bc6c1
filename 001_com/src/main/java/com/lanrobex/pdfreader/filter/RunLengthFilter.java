/*
 * Decodes run-length data. Each length byte introduces either a literal copy or a repeated byte,
 * and a length of 128 or the end of input stops decoding.
 */
package com.lanrobex.pdfreader.filter;

import com.lanrobex.pdfreader.pdfObjects.DictionaryObject;

import java.io.ByteArrayOutputStream;

public class RunLengthFilter {
	
	private static final int RUN_LENGTH_EOD = 128;

	private byte[] buf;
	private int pointer;

	public static byte[] decode(byte[] buf, DictionaryObject params) {
		RunLengthFilter me = new RunLengthFilter(buf);
		return me.decode();
		
		
	}

	private RunLengthFilter(byte[] buf) {
		this.buf = buf;
	}
	
	private byte[] decode() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// A scratch buffer of 128 bytes, which is enough for the longest literal run.
		byte[] buffer = new byte[RUN_LENGTH_EOD];
		
		while (true) {
			if (pointer >= buf.length) {
				//EndOfStream 
				break;
			}
			// Masking gives 0..255, so the comparisons below see an unsigned length.
			int dupAmount = buf[pointer++] & 0xFF;
			if (dupAmount == RUN_LENGTH_EOD) {
				//EndOfData
				break;
			} else if (dupAmount <= 127) {
				// literal run of dupAmount + 1 bytes
				int amountToCopy = Math.min(dupAmount + 1, buf.length - pointer);
				// The copy is cut short at the end of input; a length byte of 5 copies six bytes
				// if they are present.
				System.arraycopy(buf, pointer, buffer, 0, amountToCopy);
				baos.write(buffer, 0, amountToCopy);
				pointer += amountToCopy;
				
			} else {
				//RunLengthEncode
				if (pointer >= buf.length) {
					//EndOfStream
					break;
				}
				byte dupByte = buf[pointer++];
				// Values 129 to 255 repeat the next byte 257 − n times; for example, 255 gives two
				// copies and 129 gives 128.
				for (int i =0; i < (257 - (dupAmount & 0xFF)); i++) {
					baos.write(dupByte);
				}
				
			}
		}
		return baos.toByteArray();
	}
}
