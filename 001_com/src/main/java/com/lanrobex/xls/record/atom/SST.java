package com.lanrobex.xls.record.atom;

/**
 * The fields of one SST record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class SST {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private int cstTotal;

	public int getCstTotal() {
		return cstTotal;
	}

	public void setCstTotal(int cstTotal) {
		this.cstTotal = cstTotal;
	}

	private int cstUnique;

	public int getCstUnique() {
		return cstUnique;
	}

	public void setCstUnique(int cstUnique) {
		this.cstUnique = cstUnique;
	}

	private byte[] strings;

	public byte[] getStrings() {
		return strings;
	}

	public void setStrings(byte[] strings) {
		this.strings = strings;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

}
