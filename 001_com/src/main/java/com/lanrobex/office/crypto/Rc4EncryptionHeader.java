/*
 * Reads and writes the 52-byte RC4 verifier header: a version at offset 0, the salt at 4, the
 * encrypted verifier at 20 and its encrypted hash at 36, each 16 bytes. The no-argument
 * constructor leaves the inherited arrays zeroed until PasswordKey fills them.
 */
package com.lanrobex.office.crypto;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;

public class Rc4EncryptionHeader extends EncryptionVerifier {
	/** Version, salt, encrypted verifier and its encrypted hash. */
	public static final short HEADER_SIZE = 52;

	//when we create default (if file does not have data), the data will be initialized in PasswordKey.generateVerifier
	public Rc4EncryptionHeader() {
	}
        
	public Rc4EncryptionHeader(byte[] data)
		throws UnsupportedFileFormatException, UnsupportedCryptographyException {
		this(data, 0);
	}
	
	public Rc4EncryptionHeader(byte[] data, int head)
			throws UnsupportedFileFormatException, UnsupportedCryptographyException {
		// Fewer than 52 bytes from head means a truncated header.
		if (head + 52 > data.length) {
			throw new UnsupportedFileFormatException();
		}
		// Version must be 1.1
		int v = LittleEndian.getInt(data, head);
		// Read as one little-endian int, the two version shorts 1 and 1 give 0x00010001, which is
		// what write emits. Any other version is rejected as unsupported cryptography.
		if (v != 0x00010001) {
			throw new UnsupportedCryptographyException();
		}

		System.arraycopy(data, head + 4, salt, 0, 16);
		System.arraycopy(data, head + 20, encryptedVerifier, 0, 16);
		System.arraycopy(data, head + 36, verifierHash, 0, 16);
	}
	
	public void write(byte[] data, int head) {
		if (head + 52 > data.length) {
			throw new AssertionError();
		}
		LittleEndian.putShort(data, head + 0, (short) 0x0001);
		LittleEndian.putShort(data, head + 2, (short) 0x0001);
		System.arraycopy(salt, 0, data, head + 4, 16);
		System.arraycopy(encryptedVerifier, 0, data, head + 20, 16);
		System.arraycopy(verifierHash, 0, data, head + 36, 16);
	}

}
