package com.lanrobex.office.explorer.security;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 text of bytes (RFC 2045), 76 characters a line.
 */
public class StringEncoder extends BlockEncoder {
	static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	@Override
	protected int getAtomSize() {
		return 3;
	}

	@Override
	protected int getBlockSize() {
		return 57;
	}

	/** Three bytes give four characters; one or two give two or three and "=" padding. */
	@Override
	protected void encodeAtom(OutputStream out, byte[] data, int offset, int length) throws IOException {
		int b0 = data[offset] & 0xff;
		int b1 = length > 1 ? data[offset + 1] & 0xff : 0;
		int b2 = length > 2 ? data[offset + 2] & 0xff : 0;
		out.write(ALPHABET.charAt(b0 >> 2));
		out.write(ALPHABET.charAt(((b0 & 3) << 4) | (b1 >> 4)));
		out.write(length > 1 ? ALPHABET.charAt(((b1 & 15) << 2) | (b2 >> 6)) : '=');
		out.write(length > 2 ? ALPHABET.charAt(b2 & 63) : '=');
	}
}
