/*
 * Wraps a stream and decrypts its bytes with one RC4 keystream, keyed once from the key and a
 * fixed block number. position counts the bytes consumed, so mark, reset and skip can keep the
 * keystream aligned with the source.
 */
package com.lanrobex.office.crypto;

import java.io.IOException;
import java.io.InputStream;

/**
 * An input stream that supports decryption on the fly.
 */
public class DecryptingInputStream extends InputStream {

	private InputStream source;
	private EncryptionKey key;
	private int blockNumber;
	private byte[] singleByte = new byte[1];
	private Rc4StreamCipher cipher;
	private long markPosition = 0;
	private long position = 0;
	
	public DecryptingInputStream (InputStream source, EncryptionKey key, int blockNumber) {
		this.source = source;
		this.key = key;
		this.blockNumber = blockNumber;
		initCipher();
	}
	
	@Override
	public int available() throws IOException {
		return source.available();
	}

	@Override
	public void close() throws IOException {
		source.close();
	}	
	
	/**
	 * Recreating the cipher restarts the keystream at its first byte for the constructor's block
	 * number.
	 */
	protected void initCipher() {
		cipher = new Rc4StreamCipher(key);
		cipher.rekey(blockNumber);
	}
	
	@Override
	public void mark(int readlimit) {
		source.mark(readlimit);
		markPosition = position;
	}

	@Override
	public boolean markSupported() {
		return source.markSupported();
	}

	@Override
	public int read() throws IOException {
		int result = source.read();
		// End of stream (-1) is returned as it is and does not advance the keystream.
		if (result >= 0) {
			position++;
			singleByte[0] = (byte)result;
			cipher.decryptBytes(singleByte, 0, 1);
			result = singleByte[0] & 0xFF;
		}
		return result;
	}

	@Override
	public int read(byte[] dst) throws IOException {
		return read(dst, 0, dst.length);
	}

	@Override
	public int read(byte[] dst, int off, int len)
			throws IOException {
		int result = source.read(dst, off, len);
		if (result > 0) {
			position += result;
			cipher.decryptBytes(dst, off, result);
		}
		return result;
	}

	@Override
	public void reset() throws IOException {
		synchronized (this) {
			source.reset();
			position = markPosition;
			initCipher();
			// After rekeying, discarding position keystream bytes puts the cipher back where it
			// was at mark; for example, a mark at 100 means 100 bytes are skipped.
			cipher.skipBytes(position);			
		}
	}

	@Override
	public long skip(long byteCount) throws IOException {
		long result = source.skip(byteCount);
		position += result;
		// Only the count the source actually skipped advances the keystream.
		cipher.skipBytes(result);
		return result;
	}

}
