/*
 * Decrypts an RC4 stream cut into 1024-byte blocks, each under its own key derived from the
 * password key and the block index. When bLegacy is true, PasswordKey writes a fresh random salt
 * and verifier into the header. Otherwise it checks the password against the header and may throw
 * PasswordInvalidException.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

public class Rc4Decryptor {

	private int blockIndex;
	private short remaining;
	
	private PasswordKey cipher;
	private byte[] oneByte; 

	public Rc4Decryptor(String password, EncryptionVerifier encryptionHeader, boolean bLegacy)
			throws PasswordInvalidException, UnsupportedCryptographyException {
		oneByte = new byte[1];
		if (bLegacy){
			cipher = new PasswordKey(password, encryptionHeader, false);
		}else{
			cipher = new PasswordKey(password, encryptionHeader, true);
		}
		reset();
	}


	public void decrypt(byte[] data, int offset, int length) {
		while (length > 0) {
			// E.g. 1500 bytes from a fresh start: 1024 are decrypted under block 0, the key moves
			// to block 1, then 476 more, leaving remaining at 548.
			final int decrypting = length >= remaining ? remaining : length;
			cipher.process(data, offset, decrypting);
			offset += decrypting;
			length -= decrypting;
			remaining -= decrypting;
			if (remaining <= 0) {
				blockIndex++;
				startBlock();
			}
		}
	}

	public void startBlock() {
		cipher.rekey(blockIndex);
		remaining = 1024;
	}

	public void reset() {
		blockIndex = 0;
		startBlock();
	}

	public void skip(int length) {
		while (length-- > 0) {
			decrypt(oneByte, 0, 1);
		}
	}

}
