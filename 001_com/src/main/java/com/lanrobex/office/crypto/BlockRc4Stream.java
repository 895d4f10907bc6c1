/*
 * Applies an Rc4Md5Cipher in 1024-byte blocks and rekeys from the block number each time a block
 * fills, so callers can feed data in chunks of any size. With forEncryption set, the cipher writes
 * fresh verifier data into the header; otherwise it checks the password against that data.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

public class BlockRc4Stream {
	private Rc4Md5Cipher cipher;
	private int blockNumber;
	private final static short BLOCK_SIZE = 1024;
	private short remaining;
	private byte[] singleByte = new byte[1];

	public BlockRc4Stream(String password, EncryptionVerifier header, boolean forEncryption) throws PasswordInvalidException,
			UnsupportedCryptographyException {
		if (forEncryption)
			cipher = new Rc4Md5Cipher(password, header, false);
		else
			cipher = new Rc4Md5Cipher(password, header, true);
		reset();
	}

	public void process(byte[] buf, int offset, int length) {
		while (length > 0) {
			int bytesUsed;
			// Example: 1500 bytes from a fresh block are split into 1024 bytes under key 0, then
			// 476 under key 1, which leaves 548 in that block.
			if (length >= remaining)
				bytesUsed = remaining;
			else
				bytesUsed = length;
			cipher.crypt(buf, offset, bytesUsed);
			offset += bytesUsed;
			length -= bytesUsed;
			remaining -= bytesUsed;
			// On the next block...
			if (remaining <= 0) {
				blockNumber++;
				startBlock();
			}
		}
	}

	public void startBlock() {
		cipher.setBlockKey(blockNumber);
		remaining = BLOCK_SIZE;
	}

	public void reset() {
		blockNumber = 0;
		startBlock();
	}

	public void skipBytes(int n) {
		while (n > 0) {
			n--;
			process(singleByte, 0, 1);
		}
	}
}
