/*
 * Reads the start of a stream and reports whether it matches the eight-byte OLE2 compound document
 * signature.
 */
package com.lanrobex.edit.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class OleDetector {
	public static boolean isOleFile(InputStream fis) throws IOException {
		// OLE2 compound document signature
		byte[] flag = new byte[] { (byte) 0xd0, (byte) 0xcf, 0x11, (byte) 0xe0, (byte) 0xa1, (byte) 0xb1, 0x1a, (byte) 0xe1 };
		byte[] fileFlag = new byte[8];
		// The read consumes bytes, so the stream is no longer at its start when this returns.
		fis.read(fileFlag);
		return Arrays.equals(flag, fileFlag);
	}
}
