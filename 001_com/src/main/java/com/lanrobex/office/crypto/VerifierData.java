/*
 * Reads a verifier record from a stream in this order: a salt size that must be 16, the 16-byte
 * salt, a 16-byte encrypted verifier, a stored hash size, and an encrypted hash whose length the
 * caller supplies.
 */
package com.lanrobex.office.crypto;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;

import java.io.IOException;
import java.io.InputStream;

public class VerifierData {
	private byte[] salt;
	private byte[] encryptedVerifier;
	private int verifierHashSize;
	private byte[] encryptedVerifierHash;

	public VerifierData(InputStream is, int encryptedHashSize)
			throws IOException, FileCorruptedException {
		final int saltSize = LittleEndian.readInt(is);
		if (saltSize != 16) {
			throw new FileCorruptedException();
		}
		salt = new byte[16];
		// Each read must return the full count in one call. Fewer bytes, or -1 at end of stream,
		// raises FileCorruptedException.
		if (16 != is.read(salt)) {
			throw new FileCorruptedException();
		}
		encryptedVerifier = new byte[16];
		if (16 != is.read(encryptedVerifier)) {
			throw new FileCorruptedException();
		}
		verifierHashSize = LittleEndian.readInt(is);
		// The array is sized from encryptedHashSize, not from the verifierHashSize just read. That
		// value is kept only for getVerifierHashSize.
		encryptedVerifierHash = new byte[encryptedHashSize];
		if (encryptedHashSize != is.read(encryptedVerifierHash)) {
			throw new FileCorruptedException();
		}
	}

	public byte[] getEncryptedVerifier() {
		return encryptedVerifier;
	}

	public byte[] getEncryptedVerifierHash() {
		return encryptedVerifierHash;
	}

	public byte[] getSalt() {
		return salt;
	}

	public int getVerifierHashSize() {
		return verifierHashSize;
	}
}
