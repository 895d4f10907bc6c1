package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PasswordKey extends Rc4Cipher {
	private MessageDigest digest;
	
	private KeyData keyData;
	
	public static class KeyData {
		private byte[] keyBytes;

		private KeyData() {
			keyBytes = new byte[16];
		}
	}

	
	public PasswordKey(KeyData keyData) throws UnsupportedCryptographyException {
		createDigest();
		this.keyData = keyData;
	}
	
	public PasswordKey(String password, EncryptionVerifier encryptionHeader) throws UnsupportedCryptographyException {
		createDigest();
		keyData = new KeyData();
		generateVerifier(password, encryptionHeader);
	}

	// Verifies the password against the header if bCompatibilityMode is set, otherwise creates a new verifier.
	public PasswordKey(String password, EncryptionVerifier encryptionHeader, boolean bCompatibilityMode) throws UnsupportedCryptographyException, PasswordInvalidException {
		createDigest();
		keyData = new KeyData();
		if (!bCompatibilityMode) {
			generateVerifier(password, encryptionHeader);
		}else{
			verifyPassword(password, encryptionHeader);
		}
	}


	private void createDigest()
			throws UnsupportedCryptographyException {
		try {
			digest = java.security.MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new UnsupportedCryptographyException();
		}
	}
	
	private void deriveKey(String password, byte[] salt) {
		final int passwordLength = password.length();
		if (passwordLength > 16){
			throw new AssertionError();
		}
		try {		
			//0 - Fill a buffer with 64 bytes. Fill the first 2*passwordLength bytes with the UTF-16LE encoded password. Zero pad the rest.
			byte[] buf = new byte[64];
			for (int a = 0; a < passwordLength; ++a) {
				char ch = password.charAt(a);
				buf[a * 2 + 0] = (byte) ((ch >> 0) & 0xff); // low byte
				buf[a * 2 + 1] = (byte) ((ch >> 8) & 0xff); // high byte
			}
			for (int a = passwordLength * 2; a < 64; ++a) {
				buf[a] = 0;
			}
			//1 - Take the MD5 hash of what we wrote into buf.
			digest.update(buf, 0, passwordLength * 2);
			byte[] tmp = digest.digest();
			
			//2 - Write the first 5 bytes of the hash followed by the 16 bytes of the salt over and over
			//    into buf, feeding each full 64-byte block into the digest, until the data stream ends
			//    exactly 16 bytes into a new block.
			int atHash = 0;
			int sizeHash = 5;
			int atBuf = 0;
			while (true) {
				if (64 - atBuf < 5) {
					sizeHash = 64 - atBuf;
				}
				System.arraycopy(tmp, atHash, buf, atBuf, sizeHash);
				atBuf += sizeHash;
				int nextSizeHash;
				if (atBuf != 64) {
					System.arraycopy(salt, 0, buf, atBuf, 16);
					atBuf += 16;
					sizeHash = 0;
					nextSizeHash = 5;
				}else{
					digest.update(buf, 0, 64);
					// the rest of the hash bytes go to the start of the next block
					nextSizeHash = 5 - sizeHash;
					atBuf = 0;
				}
				if (atBuf == 16) {
					//3 - Finally, take the MD5 hash of buf. This value is the key we're looking for.
					digest.update(buf, 0, 16);
					digest.digest(keyData.keyBytes, 0, 16);
					return;
				}
				atHash = sizeHash;
				sizeHash = nextSizeHash;
			}
		}
		catch (DigestException e) {
			throw new RuntimeException(e);
		}
	}
	
	private void generateVerifier(String password, EncryptionVerifier verifierHeader) {
		if (password.length() > 16){
			throw new AssertionError();
		}
		if (verifierHeader.salt.length != 16 || verifierHeader.encryptedVerifier.length != 16) {
			throw new AssertionError();
		}
		
        SecureRandom r = new SecureRandom();
        r.nextBytes(verifierHeader.salt);
        r.nextBytes(verifierHeader.encryptedVerifier);	

        //generate the key given the salt
		deriveKey(password, verifierHeader.salt);

		digest.update(verifierHeader.encryptedVerifier, 0, verifierHeader.encryptedVerifier.length);
		try {
			digest.digest(verifierHeader.verifierHash, 0, verifierHeader.verifierHash.length);
		} catch (DigestException e) {
			e.printStackTrace();
		}

		//encrypt the verifier and its hash with the key for block 0
		rekey(0);
		process(verifierHeader.encryptedVerifier, 0, verifierHeader.encryptedVerifier.length);
		process(verifierHeader.verifierHash, 0, verifierHeader.verifierHash.length);
	}

	private void verifyPassword(String password, EncryptionVerifier verifier) throws PasswordInvalidException {
		if (password.length() > 16){
			throw new PasswordInvalidException(); // No such password possible, sorry
		}
		
		//generate the key given the salt
		try {
			deriveKey(password, verifier.salt);
			byte[] encryptedVerifierCheck = new byte[16];
			byte[] verifierHeaderCheck = new byte[16];
			System.arraycopy(verifier.encryptedVerifier, 0, encryptedVerifierCheck, 0, 16);
			System.arraycopy(verifier.verifierHash, 0, verifierHeaderCheck, 0, 16);
			
			rekey(0);
			process(encryptedVerifierCheck, 0, 16);
			process(verifierHeaderCheck, 0, 16);
			
			digest.update(encryptedVerifierCheck, 0, 16);
			digest.digest(encryptedVerifierCheck, 0, 16);
			
			int a = 16;
			while(--a > 0 && encryptedVerifierCheck[a] == verifierHeaderCheck[a]);
			
			if (!(encryptedVerifierCheck[a] == verifierHeaderCheck[a])){
				throw new PasswordInvalidException(); // Wrong password, sorry
			}
		
		} catch (DigestException e) {
			throw new RuntimeException();
		}

	}

	@Override
	public synchronized void process(byte[] buffer, int position, int length) {
		super.process(buffer, position, length);
	}

	public KeyData getKeyData() {
		return keyData;
	}

	public void rekey(int blockNum) {
		//the block key is the MD5 of the first 5 key bytes followed by the block number
		digest.update(keyData.keyBytes, 0, 5);

		//block number in little endian order
		digest.update((byte)((blockNum>>0)&0xFF));
		digest.update((byte)((blockNum>>8)&0xFF));
		digest.update((byte)((blockNum>>16)&0xFF));
		digest.update((byte)((blockNum>>24)&0xFF));
		
		byte[] key = digest.digest();
		// add the key to the cipher ...
		setKey(key, 16); //keyLength = 16
	}

	@Override
	public synchronized void skip(int bytes) {
		super.skip(bytes);
	}
}
