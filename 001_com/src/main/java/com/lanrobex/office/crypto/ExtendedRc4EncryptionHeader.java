/*
 * Writes its parent's 52-byte header after a little-endian short of 1, so it needs 54 bytes from
 * head.
 */
package com.lanrobex.office.crypto;

import org.apache.poi.util.LittleEndian;

public class ExtendedRc4EncryptionHeader extends Rc4EncryptionHeader {
	@Override
	public void write(byte[] data, int head) {
		LittleEndian.putShort(data, head, (short) 0x0001);
		super.write(data, head + 2);
	}
}
