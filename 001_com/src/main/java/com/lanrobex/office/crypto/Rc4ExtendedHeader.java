package com.lanrobex.office.crypto;

import com.lanrobex.office.exceptions.UnsupportedCryptographyException;
import com.lanrobex.office.exceptions.UnsupportedFileFormatException;

import org.apache.poi.util.LittleEndian;

/**
 * Header variant with an additional leading version short.
 */
public class Rc4ExtendedHeader extends Rc4EncryptionHeader {
	/**
	 * Total number of bytes a header consumes in memory
	 */
	public static final short EXTENDED_HEADER_SIZE = HEADER_SIZE + 2;

	public Rc4ExtendedHeader() {
		super();
	}

	public Rc4ExtendedHeader(byte[] buf)
			throws UnsupportedFileFormatException, UnsupportedCryptographyException {
		super(buf, 2);
		if (LittleEndian.getShort(buf) != 1) {
			throw new UnsupportedCryptographyException();
		}
	}

	@Override
	public void write(byte[] buf, int offset) {
		LittleEndian.putShort(buf, offset, (short) 1);
		super.write(buf, offset + 2);
	}
}
