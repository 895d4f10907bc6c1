/*
 * Decodes Base64 text into bytes using StringEncoder's alphabet, one atom of up to four characters
 * per writeBytes call. The StreamCodec base drives those calls with the line and atom sizes given
 * here.
 */
package com.lanrobex.office.explorer.security;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * The bytes of Base64 text (RFC 2045); line breaks are skipped.
 */
public class StringDecoder extends StreamCodec {

	@Override
	protected int getLineSize() {
		return 72;
	}

	@Override
	protected int getAtomSize() {
		return 4;
	}

	/** Decodes up to four characters; "=" ends the data. */
	@Override
	protected void writeBytes(PushbackInputStream in, OutputStream out, int length) throws IOException {
		int[] values = new int[4];
		int n = 0;
		while (n < length) {
			int c = in.read();
			if (c == -1 || c == '=') {
				break;
			}
			if (c == '\r' || c == '\n') {
				continue;
			}
			int value = StringEncoder.ALPHABET.indexOf(c);
			if (value < 0) {
				throw new IOException("Not a Base64 character: " + (char) c);
			}
			values[n++] = value;
		}
		// Fewer than two values cannot form a byte, so this ends the input. Values 16 and 16
		// followed by "=" give n = 2 and one byte, (16<<2)|(16>>4) = 65.
		if (n < 2) {
			throw new CEStreamExhausted();
		}
		out.write((values[0] << 2) | (values[1] >> 4));
		if (n > 2) {
			out.write(((values[1] & 15) << 4) | (values[2] >> 2));
		}
		if (n > 3) {
			out.write(((values[2] & 3) << 6) | values[3]);
		}
	}
}
