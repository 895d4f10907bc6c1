/*
 * Derives SHA-1 based RC4 keys for the encryption described by EncryptionInfo. hashPassword
 * returns SHA-1(salt followed by the UTF-16LE password), and deriveBlockKey turns that hash plus a
 * block number into an RC4 state. verifyPassword uses the block 0 state to decrypt the stored
 * verifier and its hash, then compares the two.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.poi.util.LittleEndian;

public class PasswordHasher {
	public static byte[] hashPassword(String password, EncryptionInfo info) {
		byte[] passwordBytes160;
		try {
			final byte[] passwordBytes = password.getBytes("UTF-16LE");
			// Computing the initial hash
			// Start with the salt and the UTF-16 password characters
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(info.getVerifier().getSalt());
			// The salt goes into the digest before the password bytes.
			passwordBytes160 = digest.digest(passwordBytes);
		} catch (UnsupportedEncodingException ex) {
			throw new UnsupportedFileFormatException();
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedFileFormatException();
		}
		return passwordBytes160;
	}

	public static void deriveBlockKey(int blockId, Rc4State rc4State, byte[] passwordHash, int keySize) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-1");
			digest.update(passwordHash);
			final byte[] blockIdBytes = new byte[4];
			LittleEndian.putInt(blockIdBytes, blockId);
			byte[] finalHash = digest.digest(blockIdBytes);
			// Despite its name this is a byte count: 40 bits gives 5 and 128 gives 16.
			int keySizeBits = keySize >> 3;
			// A 5-byte key has bytes 5 to 15 zeroed and is then used as a 16-byte key; other sizes
			// use their first keySize/8 digest bytes as they are.
			if (keySizeBits == 5) {
				// Pad 40-bit keys with zeros to a 16-byte key
				for (; keySizeBits != 16; keySizeBits++)
					finalHash[keySizeBits] = 0;
			}
			Rc4Base.initState(finalHash, keySizeBits, rc4State);
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedFileFormatException();
		}
	}

	public static boolean verifyPassword(byte[] passwordHash, EncryptionInfo info) throws FileCorruptedException {
		// Verify package key using specified hash algorithm
		Rc4State rc4State = new Rc4State();
		PasswordHasher.deriveBlockKey(0, rc4State, passwordHash, info.getKeySize());
		byte[] encryptedVerifier = info.getVerifier().getEncryptedVerifier();
		if (encryptedVerifier.length != 16)
			throw new FileCorruptedException();
		// Longest hash is sha1
		byte[] verifierBytes = new byte[20];
		System.arraycopy(encryptedVerifier, 0, verifierBytes, 0, 16);
		// The verifier and then its hash are decrypted from one continuing keystream, so the order
		// of these steps matters.
		Rc4Base.cryptBytes(verifierBytes, 0, 16, rc4State);
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("SHA-1");
		} catch (NoSuchAlgorithmException ex) {
			throw new RuntimeException(ex);
		}
		digest.update(verifierBytes, 0, 16);
		byte[] verifier = digest.digest();
		byte[] encryptedHash = info.getVerifier().getEncryptedVerifierHash();
		if (encryptedHash.length != 20)
			throw new FileCorruptedException();
		// Decrypt the verifier hash into our buffer
		int hashSize = info.getVerifier().getVerifierHashSize();
		// At most 20 bytes are compared, which matches the SHA-1 length.
		if (hashSize > 20)
			hashSize = 20;
		System.arraycopy(encryptedHash, 0, verifierBytes, 0, hashSize);
		Rc4Base.cryptBytes(verifierBytes, 0, hashSize, rc4State);
		// Compares from the last byte down, and any mismatch means the password is wrong.
		while (--hashSize >= 0) {
			if (verifier[hashSize] != verifierBytes[hashSize])
				return false;
		}
		return true;
	}
}
