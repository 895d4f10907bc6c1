package com.lanrobex.xls.record.atom;

/**
 * The fields of one MULRK record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class MULRK {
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

	private short rw;

	public short getRw() {
		return rw;
	}

	public void setRw(short rw) {
		this.rw = rw;
	}

	private short colFirst;

	public short getColFirst() {
		return colFirst;
	}

	public void setColFirst(short colFirst) {
		this.colFirst = colFirst;
	}

	private short colLast;

	public short getColLast() {
		return colLast;
	}

	public void setColLast(short colLast) {
		this.colLast = colLast;
	}

	private byte[] rgrkrec;

	public byte[] getRgrkrec() {
		return rgrkrec;
	}

	public void setRgrkrec(byte[] rgrkrec) {
		this.rgrkrec = rgrkrec;
	}

}
