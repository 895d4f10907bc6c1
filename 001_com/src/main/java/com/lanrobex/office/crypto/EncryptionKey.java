/*
 * Hashes the password with the file's salt and checks it against the verifier before keeping the
 * hash and key size; runtime exceptions pass through, and any other exception is wrapped in
 * IllegalArgumentException.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.PasswordInvalidException;

public class EncryptionKey {
	private byte[] hash;
	private short keySize;

	public EncryptionKey(String password, EncryptionInfo info) {
		hash = PasswordHasher.hashPassword(password, info);
		try {
			if (!PasswordHasher.verifyPassword(hash, info))
				throw new PasswordInvalidException();
			keySize = (short) info.getKeySize();
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	byte[] getHash() {
		return hash;
	}

	short getKeySize() {
		return keySize;
	}
}
