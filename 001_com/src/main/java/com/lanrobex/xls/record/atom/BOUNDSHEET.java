package com.lanrobex.xls.record.atom;

/**
 * The fields of one BOUNDSHEET record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class BOUNDSHEET {
	private int lbPlyPos;

	public int getLbPlyPos() {
		return lbPlyPos;
	}

	public void setLbPlyPos(int lbPlyPos) {
		this.lbPlyPos = lbPlyPos;
	}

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

	private short grbit;

	public short getGrbit() {
		return grbit;
	}

	public void setGrbit(short grbit) {
		this.grbit = grbit;
	}

	private byte cch;

	public byte getCch() {
		return cch;
	}

	public void setCch(byte cch) {
		this.cch = cch;
	}

	private byte[] str;

	public byte[] getStr() {
		return str;
	}

	public void setStr(byte[] str) {
		this.str = str;
	}

}
