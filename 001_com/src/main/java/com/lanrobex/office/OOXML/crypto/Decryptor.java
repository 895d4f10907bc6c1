/*
 * Derives a key from a password, checks it against the package's encrypted verifier, and then
 * gives read access to the decrypted EncryptedPackage stream. The constructor builds a
 * DecryptionContext holding the header, the verifier and a SHA-1 digest. KeyDeriver then produces
 * the key and reports progress through that context, and the password is rejected if verifyKey
 * fails. Last, the constructor reads the 8-byte little-endian plain size from the start of
 * EncryptedPackage. After construction, each openStream call reopens that stream, skips the size
 * field and wraps the rest in an AES/ECB/NoPadding decrypting stream cut off at the stored size.
 */
package com.lanrobex.office.OOXML.crypto;

import org.apache.poi.util.BoundedInputStream;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.util.LittleEndian;
import com.lanrobex.office.crypto.EncryptionHeader;
import com.lanrobex.office.crypto.VerifierData;
import com.lanrobex.office.exceptions.FileCorruptedException;
import com.lanrobex.office.exceptions.PasswordInvalidException;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;
import com.lanrobex.util.ProgressTracker;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

/**
 * Checks a password against the verifier of an encrypted package and decrypts
 * its EncryptedPackage stream with AES in ECB mode.
 */
public class Decryptor
{
    /**
     * Receives the progress of the key derivation.
     */
    public interface ProgressListener
    {
        /**
         * Called periodically while the key is derived in the constructor.
         *
         * @param p
         *            The current progress.
         */
        void onProgress(int p);
    }

    /**
     * Set by readStreamSize and used again by openStream to reopen the EncryptedPackage stream.
     */
    private POIFSFileSystem compoundFile;
    private long streamSize;					// Should be long, since that's what we get from LittleEndian.
	/**
	 * The derived key is kept so that every openStream call can build its own cipher from it.
	 */
	private byte[] secretKey;

	/**
	 * Key derivation runs 50000 hash rounds here, so construction is slow. A wrong password throws
	 * PasswordInvalidException before the package stream is touched.
	 */
	public Decryptor(EncryptionInfo encryptionInfo, String password, ProgressListener progressListener) throws UnsupportedCryptographyException, PasswordInvalidException, UnsupportedFileFormatException, IOException, FileCorruptedException
	{
		final DecryptionContext context = new DecryptionContext(encryptionInfo.getHeader(), encryptionInfo.getVerifier(), progressListener);

		// The key length is the header key size in bits divided by 8, e.g. 256 gives 32 bytes; the
		// verifier hash size is passed as KeyDeriver's hash size argument.
		secretKey = KeyDeriver.deriveKey(context.verifier.getSalt(), context.getDigest(), password, context, context.verifier.getVerifierHashSize(), context.header.getKeySize() / 8);

        if (!verifyKey(context, secretKey))
        {
            throw new PasswordInvalidException();
        }

        readStreamSize(encryptionInfo);
	}

    /**
     * Decrypts the verifier and its encrypted hash with the candidate key, hashes the first 16
     * bytes of the decrypted verifier and compares that hash with the decrypted hash. Any crypto
     * failure, such as a key length AES rejects, becomes UnsupportedCryptographyException rather
     * than a false result.
     */
    protected static boolean verifyKey(DecryptionContext context, byte[] secretKey) throws UnsupportedCryptographyException
	{
        try
        {
            // initCipher stores a new cipher in the context, so getCipher returns the cipher for
            // this key.
            context.initCipher(secretKey);
            Cipher cipher = context.getCipher();
            final byte[] expected = cipher.doFinal(context.verifier.getEncryptedVerifier());
            // doFinal resets the cipher, so the same instance can decrypt both values.
            final byte[] actual = cipher.doFinal(context.verifier.getEncryptedVerifierHash());

            MessageDigest digest = context.getDigest();
            digest.update(expected, 0, 16);
            byte[] out = digest.digest();

            // Compares as many bytes as the digest produces, from the last one down; any bytes of
            // the decrypted hash past that length are not compared.
            for (int i = out.length; i-- > 0; )
            {
                if (actual[i] != out[i])
                    return false;
            }

            return true;
        }
        catch (Exception ex)
        {
            throw new UnsupportedCryptographyException();
        }
	}

    /**
     * Bundles the header, verifier, listener, the cipher for the current key and one SHA-1 digest
     * that key derivation and verification share. As a ProgressTracker it receives the setProgress
     * calls made by KeyDeriver.
     */
    private static class DecryptionContext extends ProgressTracker
    {
		private EncryptionHeader header;
        private VerifierData verifier;
        private ProgressListener listener;
        private Cipher cipher;
        private MessageDigest digest;

        public DecryptionContext(EncryptionHeader header, VerifierData verifier, ProgressListener listener) throws UnsupportedCryptographyException
        {
            this.header = header;
            this.verifier = verifier;
            this.listener = listener;

            try
            {
                this.digest = MessageDigest.getInstance("SHA-1");
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new UnsupportedCryptographyException();
            }
        }

        public Cipher getCipher() { return cipher; }
        public void initCipher(byte[] key) throws UnsupportedCryptographyException { cipher = createCipher(key); }
        public MessageDigest getDigest() { return digest; }

        /**
         * The tracker value is divided by 10 before it reaches the listener, e.g. 537 becomes 53.
         */
        @Override
		public void onProgressChanged(int p)
        {
            if (listener != null)
            {
                listener.onProgress(p / 10);
            }
        }
	}

    /**
     * Builds a fresh AES/ECB/NoPadding cipher in decrypt mode; any failure becomes
     * UnsupportedCryptographyException.
     */
    protected static Cipher createCipher(byte[] secretKey) throws UnsupportedCryptographyException
    {
        try
        {
            final SecretKeySpec skeySpec = new SecretKeySpec(secretKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            return cipher;
		}
        catch (Exception ex)
        {
            throw new UnsupportedCryptographyException();
		}
	}

    /**
     * Reads the first 8 bytes of EncryptedPackage as a little-endian long; a negative value makes
     * the file count as corrupt.
     */
    private void readStreamSize(EncryptionInfo encryptionInfo) throws IOException, FileCorruptedException
	{
        compoundFile = encryptionInfo.getCompoundFile();
        final DocumentInputStream packageStream = compoundFile.createDocumentInputStream("EncryptedPackage");
        streamSize = LittleEndian.readLong(packageStream);
        packageStream.close();
        if (streamSize < 0L)
        {
            throw new FileCorruptedException();
        }
	}

	/**
	 * Each call opens EncryptedPackage again and builds a new cipher, so streams returned by
	 * separate calls share no state.
	 */
	public InputStream openStream() throws IOException, FileCorruptedException, UnsupportedCryptographyException
	{
        // Create a cipher input stream with a properly derived key:
        final DocumentInputStream packageStream = compoundFile.createDocumentInputStream("EncryptedPackage");

        // skip the 8-byte length:
        if (packageStream.skip(8) != 8)
        {
            throw new FileCorruptedException();
        }

        CipherInputStream cis = new CipherInputStream(packageStream, createCipher(secretKey));
        // The bound drops decrypted bytes past the stored size, e.g. a size of 100 is read from
        // 112 bytes of ciphertext, which is seven 16-byte blocks.
        return new BoundedInputStream(cis, streamSize);
	}

    public long getStreamSize()
	{
		return streamSize;
    }
}
