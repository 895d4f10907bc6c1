package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

public class MsofbtClientTextbox extends EscherRecordAtom {

	/**
	 * Record type code; EscherRecordContainer sizes this record by getLength even when it is a
	 * container.
	 */
	public static final short TYPE = (short)0xF00D;
	
	@Override
	public short getType() {
		return TYPE;
	}

	private static final byte[] NO_BYTES = new byte[0];
	
	/**
	 * Starts empty, so getLength is 0 before any setData call.
	 */
	private byte[] thedata = NO_BYTES;
	/**
	 * Carries the raw data that make up the record.
	 *
	 * @return the raw data
	 */
	@Override
	public byte[] getData() {
		// Returns the stored array itself, so changes to it alter the record.
		return thedata; 
	}
	/**
	 * Sets the raw data that represents this escher record.
	 * This might be used to hold other changes we make.
	 *
	 * @param b source array of bytes
	 * @param start starting index of data
	 * @param length length of data array
	 */
	public void setData(byte[] b, int start, int length) {
		// Copies length bytes from start. A range outside b makes arraycopy throw
		// IndexOutOfBoundsException.
		this.thedata = new byte[length];
		System.arraycopy(b, start, thedata, 0, length);
	}
	/**
	 * Sets the raw data that represents this escher record.
	 * This might be used to hold other changes we make.
	 *
	 * @param b the complete array of data.
	 */
	@Override
	public void setData(byte[] b) {
		// A null array throws NullPointerException when b.length is read.
		this.setData(b, 0, b.length);
	}
	
    @Override
	public int getLength() {
    	return thedata.length;
    }
    
	public String getRecordName() {
		return "ClientTextbox";
	}
}
