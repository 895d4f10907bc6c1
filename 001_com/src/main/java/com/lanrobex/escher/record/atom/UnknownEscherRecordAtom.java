/*
 * Keeps the raw bytes of an unsupported record, starting from a shared empty array, with the
 * header size exposed as a static constant.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * This is for escher records we don't yet support.
 */
public class UnknownEscherRecordAtom extends EscherRecordAtom {

	private static final int HEADER_SIZE = 8;
	private static final byte[] NO_BYTES = new byte[0];
	
	private byte[] thedata = NO_BYTES;
	
	public byte[] getThedata() {
		return thedata;
	}
	/**
	 * Stores the given array itself, without copying it.
	 */
	public void setThedata(byte[] thedata) {
		this.thedata = thedata;
	}
	public static byte[] getNoBytes() {
		return NO_BYTES;
	}
	public static int getHeaderSize() {
		return HEADER_SIZE;
	}
}
