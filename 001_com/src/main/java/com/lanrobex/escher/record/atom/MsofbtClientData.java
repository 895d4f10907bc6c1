package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * This record contains a variable length record of data. This will have to be interpreted by the
 * host application.
 */
public class MsofbtClientData extends EscherRecordAtom {

	/**
	 * Record type code; the body is the raw remainingData.
	 */
	public static final short TYPE = (short)0xF011;
	
    private byte[] remainingData;

    @Override
	public int getLength() {
    	// With no data set the body length is 0. The 8-byte header is not counted here.
    	return remainingData == null ? 0 : remainingData.length;
    }
    
	@Override
	public short getType() {
		return TYPE;
	}

	public String getRecordName() {
		return "ClientData";
	}
	
    public byte[] getRemainingData() {
        return remainingData;
    }

    public void setRemainingData(byte[] remainingData) {
        this.remainingData = remainingData;
    }
}
