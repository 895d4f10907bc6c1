/*
 * Parses an encryption parameter header from a stream of little-endian ints: flags, cipher and
 * hash algorithm ids, key size and provider type. It leaves the stream positioned after the whole
 * header. The first int is the header's length in bytes after itself, and any bytes past the kept
 * fields are skipped. A nonzero extra-size field or a short skip raises FileCorruptedException.
 */
package com.lanrobex.office.crypto;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.exceptions.FileCorruptedException;

import java.io.IOException;
import java.io.InputStream;

public class EncryptionHeader {
	/** Flag bits: CryptoAPI encryption, external encryption, AES. */
	public static final int FLAG_4 = 0x04;
	public static final int FLAG_16 = 0x10;
	public static final int FLAG_32 = 0x20;
	/** The RC4 cipher and the SHA-1 hash, as their CryptoAPI algorithm ids. */
	public static final int CIPHER_ALG_RC4 = 0x6801;
	public static final int HASH_ALG_SHA1 = 0x8004;

	private int flags;
	private int algorithmId;
	private int algorithmIdHash;
	private int keySize;
	private int providerType;

	public EncryptionHeader(InputStream is) throws IOException,
			FileCorruptedException {
		final int headerSize = LittleEndian.readInt(is);
		flags = LittleEndian.readInt(is);
		final int sizeExtra = LittleEndian.readInt(is);
		// counted tracks the bytes read after the size field. Flags plus extra size give 8, and
		// the next four ints bring it to 24.
		int counted = 4 + 4;
		if (sizeExtra != 0) {
			throw new FileCorruptedException();
		}
		algorithmId = LittleEndian.readInt(is);
		counted += 4;
		algorithmIdHash = LittleEndian.readInt(is);
		keySize = LittleEndian.readInt(is);
		providerType = LittleEndian.readInt(is);
		counted += 4 + 4 + 4;
		// E.g. a header size of 40 leaves 16 trailing bytes to skip.
		final int skipTotal = headerSize - counted;
		if (skipTotal != is.skip(skipTotal)) {
			throw new FileCorruptedException();
		}		
	}

	public int getAlgorithmId() {
		return algorithmId;
	}

	public int getAlgorithmIdHash() {
		return algorithmIdHash;
	}

	public int getFlags() {
		return flags;
	}

	public int getProviderType() {
		return providerType;
	}

	public int getKeySize() {
		return keySize;
	}
}
