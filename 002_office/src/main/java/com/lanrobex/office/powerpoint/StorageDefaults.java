package com.lanrobex.office.powerpoint;

public interface StorageDefaults {
	/**
	 * In both tables the first argument is 2 to the power of the second: 2^9 = 512 and 2^12 =
	 * 4096.
	 */
	public static final Context3 shortCodeTable = new Context3(512, (short) 9);

	public static final Context3 longCodeTable = new Context3(4096, (short) 12);

	/**
	 * The ZIP local file header signature, bytes 0x50 0x4b 0x03 0x04
	 */
	public static final byte[] zipSignature = { 0x50, 0x4b, 0x03, 0x04 };
}
