/*
 * Parses and validates the encryption description at the start of a stream: version, flags, header
 * and password verifier. Anything other than RC4 with SHA-1 and a key of 40 to 128 bits in whole
 * bytes is rejected. The constructor reads fields in stream order, so the input must be positioned
 * at the version numbers. The package-private getters supply PasswordHasher and EncryptionKey.
 */
package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.util.LittleEndian;

public class EncryptionInfo {
	protected static void checkFlags(int flags) throws FileCorruptedException, UnsupportedCryptographyException {
		// Only the three masked flag bits are checked: FLAG_16 alone is unsupported, FLAG_16
		// together with any of the others is corrupt, and the result must be exactly FLAG_4.
		final int encryptionFlags = flags & (EncryptionHeader.FLAG_32 | EncryptionHeader.FLAG_16 | EncryptionHeader.FLAG_4);
		if (encryptionFlags == EncryptionHeader.FLAG_16) {
			throw new UnsupportedCryptographyException();
		}
		if ((encryptionFlags & EncryptionHeader.FLAG_16) != 0) {
			throw new FileCorruptedException();
		}
		// Check for required flags
		if (encryptionFlags != EncryptionHeader.FLAG_4) {
			throw new UnsupportedCryptographyException();
		}
	}

	private EncryptionHeader header;
	private VerifierData verifier;
	private int keySize;

	public EncryptionInfo(InputStream in) throws IOException, FileCorruptedException, UnsupportedCryptographyException {
		// Check version number
		final int major = LittleEndian.readUShort(in);
		final int minor = LittleEndian.readUShort(in);
		// The only accepted versions are 2.2 and 3.2.
		if (major < 2 || 3 < major || minor != 2) {
			throw new UnsupportedCryptographyException();
		}
		// Check encryption flags
		final int flags = LittleEndian.readInt(in);
		checkFlags(flags);
		// Read header
		header = new EncryptionHeader(in);
		int headerFlags = header.getFlags();
		EncryptionInfo.checkFlags(headerFlags);
		// Check crypto algorithms
		if (header.getAlgorithmId() != EncryptionHeader.CIPHER_ALG_RC4)
			throw new UnsupportedCryptographyException();
		if (header.getAlgorithmIdHash() != EncryptionHeader.HASH_ALG_SHA1)
			throw new UnsupportedCryptographyException();
		// Check key size
		keySize = header.getKeySize();
		// This is a specially defined case that maps to a keysize of 40
		if (keySize == 0)
			keySize = 40;
		// Check for strong but unsupported keysize
		if (keySize < 40 || keySize > 128 || (keySize & 0x7) != 0)
			throw new UnsupportedCryptographyException();
		// Check provider type
		if (header.getProviderType() != 1) {
			throw new UnsupportedCryptographyException();
		}
		// Read verifier
		verifier = new VerifierData(in, 20);
	}

	int getKeySize() {
		return keySize;
	}

	EncryptionHeader getHeader() {
		return header;
	}

	VerifierData getVerifier() {
		return verifier;
	}
}
