package com.lanrobex.xls.record.atom;

/**
 * The fields of one CONTINUE record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class CONTINUE {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

	private byte[] continuedata;

	public byte[] getContinuedata() {
		return continuedata;
	}

	public void setContinuedata(byte[] continuedata) {
		this.continuedata = continuedata;
	}

}
