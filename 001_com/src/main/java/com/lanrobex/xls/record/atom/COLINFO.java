/*
 * Holds the fields of one COLINFO record as plain values. Every field is a signed short, and the
 * setters take any value without checks.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one COLINFO record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class COLINFO {
	/**
	 * colFirst and colLast are stored apart, and nothing here keeps colFirst at most colLast.
	 */
	private short colLast;

	public short getColLast() {
		return colLast;
	}

	public void setColLast(short colLast) {
		this.colLast = colLast;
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

	private short colFirst;

	public short getColFirst() {
		return colFirst;
	}

	public void setColFirst(short colFirst) {
		this.colFirst = colFirst;
	}

	/**
	 * coldx, ixfe, grbit and rev are kept as set. A value above 32767 reads back negative, so mask
	 * it with 0xFFFF to use it as unsigned.
	 */
	private short coldx;

	public short getColdx() {
		return coldx;
	}

	public void setColdx(short coldx) {
		this.coldx = coldx;
	}

	private short ixfe;

	public short getIxfe() {
		return ixfe;
	}

	public void setIxfe(short ixfe) {
		this.ixfe = ixfe;
	}

	private short grbit;

	public short getGrbit() {
		return grbit;
	}

	public void setGrbit(short grbit) {
		this.grbit = grbit;
	}

	private short rev;

	public short getRev() {
		return rev;
	}

	public void setRev(short rev) {
		this.rev = rev;
	}

}
