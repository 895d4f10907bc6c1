/*
 * Implements the RC4 stream cipher over an Rc4State. setKey runs the key schedule, and process
 * then XORs bytes with the keystream in place, so encrypting and decrypting are the same call. The
 * state carries across calls, so bytes must be processed in stream order. skip advances the
 * keystream by the given count through a one-byte scratch buffer.
 */
package com.lanrobex.office.crypto;

class Rc4Cipher {

	private Rc4State state;
	
	private byte[] oneByte; 

	protected Rc4Cipher() {
		state = new Rc4State();
		oneByte = new byte[1]; 
	}

	static void keySchedule(byte[] keyBytes, int keySize, Rc4State state) {
		int j = 0;
		byte[] sbox = state.sbox;

		for (int i = 0; i < 256; i++) {
			sbox[i] = (byte) i;
		}

		state.posI = 0;
		state.posJ = 0;

		j = 0;
		// keyPos wraps at keySize, so a 16-byte key is cycled 16 times over the 256 steps.
		for (int i = 0, keyPos = 0; i < 256; i++) {
			int t1 = (keyBytes[keyPos] & 0xff) + (sbox[i] & 0xff);
			j = (j + t1) % 256;

			// swap(i,j)
			byte temp = sbox[i];
			sbox[i] = sbox[j];
			sbox[j] = temp;

			keyPos++;
			keyPos %= keySize;
		}
	}

	static void transform(byte[] data, int offset, int length, Rc4State state) {
		int postI = state.posI & 0xff;
		int postJ = state.posJ & 0xff;

		byte[] sbox = state.sbox;

		for (int n = 0; n < length; n++) {
			postI++;
			postI %= 256;
			postJ = (postJ + (sbox[postI] & 0xff)) % 256;

			// swap (i,j)
			byte temp = sbox[postI];
			sbox[postI] = sbox[postJ];

			sbox[postJ] = temp;

			int t = ((sbox[postI] & 0xff) + (sbox[postJ] & 0xff)) % 256;
			int keyByte = sbox[t];

			int pos = offset + n;
			data[pos] = (byte) (data[pos] ^ keyByte);
		}

		// The positions are stored as bytes and masked with 0xff on the next call, which restores
		// 0..255.
		state.posI = (byte) postI;
		state.posJ = (byte) postJ;
	}

	public void process(byte[] data, int offset, int length) {
		transform(data, offset, length, state);
	}

	protected void setKey(byte[] keyBytes, int keySize) {
		keySchedule(keyBytes, keySize, state);
	}

	public void skip(int bytes) {
		while (bytes-- > 0) {
			process(oneByte, 0, 1);
		}
	}

}
