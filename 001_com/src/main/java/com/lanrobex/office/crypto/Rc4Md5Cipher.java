/*
 * Derives a 16-byte key block from a password of at most 16 characters and a 16-byte salt using
 * MD5, then encrypts or decrypts with RC4 under a per-block key. The three-argument constructor
 * either creates new verifier data in the given EncryptionVerifier or checks the password against
 * existing data, throwing PasswordInvalidException on a mismatch. Each block's keystream starts
 * with setBlockKey. crypt and skipBytes are synchronized, and every method shares the one MD5
 * instance.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Rc4Md5Cipher extends Rc4Base {
	/**
	 * Holds the derived 16-byte key. Only Rc4Md5Cipher can create one, and getKeyBlock lets a
	 * caller reuse it through the KeyBlock constructor without deriving it again.
	 */
	public static class KeyBlock {
		private byte[] keyData = new byte[16];

		private KeyBlock() {
		}
	}

	private MessageDigest md5;
	private KeyBlock keyBlock;

	public Rc4Md5Cipher(KeyBlock deserializedBlock) throws UnsupportedCryptographyException {
		initDigest();
		keyBlock = deserializedBlock;
	}

	public Rc4Md5Cipher(String password, EncryptionVerifier outVerifier) throws UnsupportedCryptographyException {
		initDigest();
		keyBlock = new KeyBlock();
		generateKeyData(password, outVerifier);
	}

	public Rc4Md5Cipher(String password, EncryptionVerifier verifier, boolean verify)
			throws UnsupportedCryptographyException, PasswordInvalidException {
		initDigest();
		keyBlock = new KeyBlock();
		if (!verify)
			generateKeyData(password, verifier);
		else
			this.verifyPassword(password, verifier);
	}

	private void initDigest() throws UnsupportedCryptographyException {
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedCryptographyException();
		}
	}

	private void deriveKey(String password, byte[] salt) {
		// Passwords are limited to 16 characters
		final int passwordLength = password.length();
		if (passwordLength > 16)
			throw new AssertionError();
		try {
			byte[] input = new byte[64];
			// Copy the password as UTF-16LE into the input buffer
			for (int i = 0; i < passwordLength; i++) {
				char ch = password.charAt(i);
				input[2 * i] = (byte) (ch & 0xff);
				input[2 * i + 1] = (byte) ((ch >> 8) & 0xff);
			}
			for (int i = 2 * passwordLength; i < 64; i++) {
				input[i] = 0;
			}
			// The first digest covers only the UTF-16LE password bytes, for example 8 bytes for a
			// 4-character password.
			md5.update(input, 0, password.length() * 2);
			byte[] intermediateDigest = md5.digest();
			int digestCapacity = 5;
			int digestOffset = 0;
			int inputOffset = 0;
			// Feed 16 rounds of the first 5 digest bytes followed by the salt,
			// 64 bytes at a time
			while (true) {
				if (64 - inputOffset < 5) {
					digestCapacity = 64 - inputOffset;
				}
				System.arraycopy(intermediateDigest, digestOffset, input, inputOffset, digestCapacity);
				inputOffset += digestCapacity;
				int nextCapacity;
				if (inputOffset != 64) {
					System.arraycopy(salt, 0, input, inputOffset, 16);
					inputOffset += 16;
					digestCapacity = 0;
					nextCapacity = 5;
				} else {
					md5.update(input, 0, 64);
					nextCapacity = 5 - digestCapacity;
					inputOffset = 0;
				}
				// Offset 16 is first reached after 16 groups, or 336 bytes, which is five full
				// buffers plus 16; those last 16 bytes are hashed and the digest becomes the key.
				if (inputOffset == 16) {
					md5.update(input, 0, 16);
					md5.digest(keyBlock.keyData, 0, 16);
					return;
				}
				digestOffset = digestCapacity;
				digestCapacity = nextCapacity;
			}
		} catch (DigestException e) {
			throw new RuntimeException(e);
		}
	}

	private void generateKeyData(String password, EncryptionVerifier outVerifier) {
		if (password.length() > 16)
			throw new AssertionError();
		if (outVerifier.salt.length != 16 || outVerifier.encryptedVerifier.length != 16)
			throw new AssertionError();
		// Salt and verifier are overwritten with random bytes before the key is derived from that
		// salt.
		SecureRandom random = new SecureRandom();
		random.nextBytes(outVerifier.salt);
		random.nextBytes(outVerifier.encryptedVerifier);
		deriveKey(password, outVerifier.salt);
		// The stored verifier hash is the MD5 of the plain verifier, computed before either is
		// encrypted.
		md5.update(outVerifier.encryptedVerifier, 0, outVerifier.encryptedVerifier.length);
		try {
			md5.digest(outVerifier.verifierHash, 0, outVerifier.verifierHash.length);
		} catch (DigestException e) {
			e.printStackTrace();
		}
		this.setBlockKey(0);
		// Both are encrypted with one continuing block 0 keystream, verifier first, and
		// verifyPassword decrypts them in the same order.
		this.crypt(outVerifier.encryptedVerifier, 0, outVerifier.encryptedVerifier.length);
		this.crypt(outVerifier.verifierHash, 0, outVerifier.verifierHash.length);
	}

	private void verifyPassword(String password, EncryptionVerifier v) throws PasswordInvalidException {
		if (password.length() > 16)
			throw new PasswordInvalidException();
		byte[] localEncryptedVerifier;
		byte[] localEncryptedVerifierHash;
		try {
			localEncryptedVerifier = new byte[16];
			localEncryptedVerifierHash = new byte[16];
			deriveKey(password, v.salt);
			// Copy the verifier and hash
			System.arraycopy(v.encryptedVerifier, 0, localEncryptedVerifier, 0, 16);
			System.arraycopy(v.verifierHash, 0, localEncryptedVerifierHash, 0, 16);
			// Decrypt the verifier and its hash
			this.setBlockKey(0);
			this.crypt(localEncryptedVerifier, 0, 16);
			this.crypt(localEncryptedVerifierHash, 0, 16);
			// Hash the verifier
			md5.update(localEncryptedVerifier, 0, 16);
			// Obtain the digest
			md5.digest(localEncryptedVerifier, 0, 16);
			int i = 16;
			while (--i >= 0) {
				// The MD5 of the decrypted verifier must equal the decrypted hash in all 16 bytes.
				if (localEncryptedVerifier[i] != localEncryptedVerifierHash[i])
					throw new PasswordInvalidException();
			}
		} catch (DigestException e) {
			throw new RuntimeException();
		}
	}

	@Override
	public synchronized void crypt(byte[] buf, int offset, int length) {
		super.crypt(buf, offset, length);
	}

	public KeyBlock getKeyBlock() {
		return keyBlock;
	}

	public void setBlockKey(int blockNum) {
		// Only the first five key bytes are used: the RC4 key is the MD5 of those bytes followed
		// by the block number in little-endian order, so block 1 appends 01 00 00 00.
		md5.update(keyBlock.keyData, 0, 5);
		md5.update((byte) (blockNum >> 0 & 0xff));
		md5.update((byte) (blockNum >> 8 & 0xff));
		md5.update((byte) (blockNum >> 16 & 0xff));
		md5.update((byte) (blockNum >> 24 & 0xff));
		byte[] temp = md5.digest();
		setKey(temp, 16);
	}

	@Override
	public synchronized void skipBytes(int bytes) {
		super.skipBytes(bytes);
	}
}
