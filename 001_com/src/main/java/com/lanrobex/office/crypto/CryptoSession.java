/*
 * Runs the RC4/MD5 cipher over a whole buffer in 512-byte blocks, each keyed by its index, then
 * puts the first count bytes back as they were.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

public class CryptoSession {

	private Rc4Md5Cipher cipher;

	public CryptoSession(String password, Rc4EncryptionHeader header, boolean verifyPassword)
			throws UnsupportedCryptographyException, PasswordInvalidException {
		cipher = new Rc4Md5Cipher(password, header, verifyPassword);
	}

	public void processBlock(byte[] bytes, int count) {
		// Keep the first count bytes aside so they can be restored afterwards
		byte[] copy = null;
		// count must not exceed bytes.length, or the copies throw; with count 0 nothing is
		// restored.
		if (count > 0) {
			copy = new byte[count];
			System.arraycopy(bytes, 0, copy, 0, count);
		}
		int blockOffset = 0;
		while (true) {
			if (blockOffset >= bytes.length) {
				if (count > 0) {
					System.arraycopy(copy, 0, bytes, 0, count);
				}
				return;
			}
			final int BLOCK_LENGTH = 0x200;
			int length = bytes.length - blockOffset;
			if (length > BLOCK_LENGTH)
				length = BLOCK_LENGTH;
			// For 1100 bytes, blocks 0 and 1 cover 512 bytes each and block 2 covers the last 76.
			cipher.setBlockKey(blockOffset / BLOCK_LENGTH);
			cipher.crypt(bytes, blockOffset, length);
			blockOffset += length;
		}
	}
}
