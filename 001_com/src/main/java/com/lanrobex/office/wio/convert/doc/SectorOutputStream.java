/*
 * Writes to an OLE stream while encrypting each 512-byte sector with a cipher rekeyed by sector
 * number, leaving the first sectorSize bytes in plain form. seek and writeRaw keep the cipher in
 * step with the stream position, so writing can resume at any offset.
 */
package com.lanrobex.office.wio.convert.doc;

import com.lanrobex.office.crypto.PasswordKey;
import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.olewriter.OLEOutputStream2;
import com.lanrobex.olewriter.OleOutputStream;

import java.io.IOException;

/**
 * OLE stream class that encrypts data on-the-fly as it is written.
 * 
 */
class SectorOutputStream extends OLEOutputStream2 {
	private byte[] buffer2 = new byte[512];
	private int sectorSize;
	private PasswordKey sectorWriter;
	
	public SectorOutputStream(OleOutputStream output, PasswordKey.KeyData key, int sectorSize) throws UnsupportedCryptographyException {
		super(output);
		if (sectorSize >= 512 || key == null)
			throw new AssertionError();
		this.sectorSize = sectorSize;
		sectorWriter = new PasswordKey(key);
		sectorWriter.rekey(0);
	}

	@Override
	public void seek(SeekType seekType, int offset) throws IOException {
		super.seek(seekType, offset);
		long pos = getPosition();
		// Example: position 1300 rekeys for sector 2 and skips 276 bytes into it.
		sectorWriter.rekey((int)(pos >> 9));
		sectorWriter.skip((int)pos & 0x1ff);
	}

	@Override
	protected void writeRaw(byte[] buf, int offset, int length) throws IOException {
		int pos = (int)getPosition();
		if (pos < sectorSize) {
			int unencrypted = sectorSize - pos;
			if (unencrypted > length)
				unencrypted = length;
			// The skipped count matches the plain bytes written, keeping cipher and stream offsets
			// equal.
			sectorWriter.skip(unencrypted);
			super.writeRaw(buf, offset, unencrypted);
			offset += unencrypted;
			length -= unencrypted;
			pos += unencrypted;
		}
		while (length > 0) {
			int remaining = 512 - (pos & 0x1ff);
			int chunk;
			if (length >= remaining) {
				chunk = remaining;
			} else {
				chunk = length;
			}
			// Encrypting a copy in buffer2 leaves the caller's array unchanged.
			System.arraycopy(buf, offset, buffer2, 0, chunk);
			sectorWriter.process(buffer2, 0, chunk);
			super.writeRaw(buffer2, 0, chunk);
			offset += chunk;
			pos += chunk;
			length -= chunk;
			if (chunk == remaining) {
				if ((pos & 0x1ff) != 0)
					throw new AssertionError();
				// Reaching a sector end starts the next sector's key.
				sectorWriter.rekey(pos >> 9);
			}
		}
	}
}
