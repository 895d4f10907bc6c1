package com.lanrobex.office.crypto;

public class Rc4StreamCipher {
	private Rc4State rc4State;
	private EncryptionKey key;

	public Rc4StreamCipher(EncryptionKey key) {
		rc4State = new Rc4State();
		this.key = key;
	}

	/**
	 * A convenience method to decrypt the whole buffer
	 * 
	 * @param dst
	 */
	public void decrypt(byte[] dst) {
		decryptBytes(dst, 0, dst.length);
	}

	/**
	 * Decrypts some data
	 */
	public void decryptBytes(byte[] buf, int offset, int length) {
		Rc4Base.cryptBytes(buf, offset, length, rc4State);
	}

	/**
	 * Rekeys with a block number
	 */
	public void rekey(int blockNum) {
		PasswordHasher.deriveBlockKey(blockNum, rc4State, key.getHash(), key.getKeySize());
	}

	/**
	 * Discards a certain number of bytes from the stream.
	 * 
	 * @param count
	 *            The number of bytes to discard
	 */
	public void skipBytes(long count) {
		byte[] buf = new byte[1];
		while (count > 0) {
			count--;
			decryptBytes(buf, 0, 1);
		}
	}
}
