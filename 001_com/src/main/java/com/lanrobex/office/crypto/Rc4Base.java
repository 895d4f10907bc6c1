/*
 * Implements the RC4 key schedule and keystream over an Rc4State, which holds the permutation and
 * both indices so a keystream can pause and resume across calls. Subclasses use the instance state
 * through setKey and crypt.
 */
package com.lanrobex.office.crypto;

class Rc4Base {
	private Rc4State state = new Rc4State();
	private byte[] singleByte = new byte[1];

	static void initState(byte[] inKeyMaterial, final int keyLength, final Rc4State rc4State) {
		byte[] sBox = rc4State.sbox;
		// Initializing the sBox into an integer-ordered permutation
		for (int index = 0; index < 256; index++) {
			sBox[index] = (byte) index;
		}
		rc4State.posI = 0;
		rc4State.posJ = 0;
		// Swap the s-box values around
		int i = 0, j = 0;
		for (int index = 0; index < 256; index++) {
			// The key bytes repeat every keyLength bytes; with a 16-byte key, j wraps to 0 after
			// index 15.
			i = (i + ((inKeyMaterial[j] & 0xff) + (sBox[index] & 0xff))) % 256;
			byte temp = sBox[index];
			sBox[index] = sBox[i];
			sBox[i] = temp;
			j++;
			j %= keyLength;
		}
	}

	static void cryptBytes(byte[] buf, int offset, int length, Rc4State rc4State) {
		int i = rc4State.posI & 0xff;
		int j = rc4State.posJ & 0xff;
		byte[] sBox = rc4State.sbox;
		for (int index = 0; index < length; index++) {
			i++;
			i %= 256;
			j += sBox[i] & 0xff;
			j %= 256;
			byte temp = sBox[i];
			sBox[i] = sBox[j];
			sBox[j] = temp;
			int rand = ((sBox[i] & 0xff) + (sBox[j] & 0xff)) % 256;
			buf[offset + index] ^= sBox[rand];
		}
		// The indices are stored as bytes and masked with 0xff when reloaded, so the next call
		// continues the same keystream.
		rc4State.posI = (byte) i;
		rc4State.posJ = (byte) j;
	}

	protected Rc4Base() {
	}

	public void crypt(byte[] outData, int offset, int length) {
		cryptBytes(outData, offset, length, state);
	}

	protected void setKey(byte[] key, final int keyLength) {
		initState(key, keyLength, state);
	}

	public void skipBytes(int bytes) {
		while (bytes > 0) {
			bytes--;
			crypt(singleByte, 0, 1);
		}
	}
}
