/*
 * Turns a password into a key in three phases. First it hashes the salt followed by the UTF-16LE
 * password. Then it rehashes 50000 times, each time with a little-endian round counter in front of
 * the previous result. Last, it hashes with block number 0, expands that with hmac and cuts the
 * result to the key size. The one MessageDigest passed in is used for every step.
 */
package com.lanrobex.office.OOXML.crypto;

import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.util.ProgressTracker;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Derives the encryption key from a password and a salt with 50000 rounds of hashing.
 */
class KeyDeriver
{
    /**
     * XORs the key into a 64-byte buffer with 0x36 and hashes it. If hashSize is not above
     * blockSize, it does the same with 0x5c and appends that second hash; otherwise only the first
     * hash is returned.
     */
    private static byte[] hmac(byte[] key, MessageDigest digest, int hashSize, int blockSize)
	{
		final byte ipad = (byte) 0x36;
		byte[] temp = new byte[64];
		for (int i = 0; i < temp.length; i++)
		{
			// Bytes past the key length take the pad value alone, as if the key were zero-filled
			// to 64 bytes.
			temp[i] = i < key.length ? (byte) (key[i] ^ ipad) : ipad;
		}
		byte[] h1 = digest.digest(temp);
		// deriveKey passes the verifier hash size and the key size in bytes, e.g. 20 and 32 give
		// two 20-byte hashes (40 bytes), while 20 and 16 return only the first hash.
		if (hashSize <= blockSize)
		{
			final byte opad = (byte) 0x5c;
			for (int i = 0; i < temp.length; i++)
			{
				temp[i] = i < key.length ? (byte) (key[i] ^ opad) : opad;
			}
			byte[] h2 = digest.digest(temp);
			byte[] key1 = new byte[h1.length + h2.length];
			System.arraycopy(h1, 0, key1, 0, h1.length);
			System.arraycopy(h2, 0, key1, h1.length, h2.length);
			return key1;
		}
		else
		{
			return h1;
		}
    }

    public static byte[] deriveKey(byte[] salt,
                                   MessageDigest digest,
                                   String password,
                                   ProgressTracker tracker,
                                   int verifierHashSize,
                                   int keySizeBytes)
	{
		// The salt goes in first, so the first hash covers the salt followed by the password
		// bytes.
		digest.update(salt);
        byte[] key;
        try
        {
            key = digest.digest(password.getBytes("UTF-16LE"));
        }
        catch (UnsupportedEncodingException e)
        {
            throw new UnsupportedFileFormatException();
        }

		byte[] iterator = new byte[4];

        int p = 0;
        for (int i = 0, q = 0; i < 50000; i++, q++)
		{
			// The round index is hashed little-endian before the previous key, e.g. round 1 hashes
			// 01 00 00 00 and then the key.
			LittleEndian.putInt(iterator, i);
			digest.update(iterator);
			key = digest.digest(key);

			// With a tracker, progress is reported after round 50 and every 50 rounds after that,
			// so the counter reaches 999 by the end.
			if (q == 50 && tracker != null)
			{
                tracker.setProgress(++p);
                q = 0;
			}
		}

		digest.update(key);
        // The final hash covers the last key followed by block number 0 as four little-endian
        // bytes.
        LittleEndian.putInt(iterator, 0 /* block number */);
        byte[] hmac = hmac(digest.digest(iterator), digest, verifierHashSize, keySizeBytes);

        byte[] key2 = new byte[keySizeBytes];
        // Only the first keySizeBytes bytes of the expanded hash are kept.
        System.arraycopy(hmac, 0, key2, 0, key2.length);
        return key2;
	}
}
