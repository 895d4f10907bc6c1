package com.lanrobex.xls.record.atom;

/**
 * The fields of one FORMAT record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class FORMAT {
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

	private short index;

	public short getIndex() {
		return index;
	}

	public void setIndex(short index) {
		this.index = index;
	}

	private byte[] str;

	public byte[] getStr() {
		return str;
	}

	public void setStr(byte[] str) {
		this.str = str;
	}

}
