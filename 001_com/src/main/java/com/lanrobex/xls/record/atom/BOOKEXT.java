/*
 * Holds the fields of one BOOKEXT record as plain values; the setters store what they are given,
 * without checks.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one BOOKEXT record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class BOOKEXT {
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

	/**
	 * rt and grbitFrt are 16-bit, unused is 64-bit, and cb and grbit are 32-bit.
	 */
	private short rt;

	public short getRt() {
		return rt;
	}

	public void setRt(short rt) {
		this.rt = rt;
	}

	private short grbitFrt;

	public short getGrbitFrt() {
		return grbitFrt;
	}

	public void setGrbitFrt(short grbitFrt) {
		this.grbitFrt = grbitFrt;
	}

	private long unused;

	public long getUnused() {
		return unused;
	}

	public void setUnused(long unused) {
		this.unused = unused;
	}

	private int cb;

	public int getCb() {
		return cb;
	}

	public void setCb(int cb) {
		this.cb = cb;
	}

	private int grbit;

	public int getGrbit() {
		return grbit;
	}

	public void setGrbit(int grbit) {
		this.grbit = grbit;
	}

	private byte[] grbit2;

	public byte[] getGrbit2() {
		return grbit2;
	}

	/**
	 * Keeps the caller's array itself rather than a copy, so changing that array later changes
	 * this record's value; null is stored as is.
	 */
	public void setGrbit2(byte[] grbit2) {
		this.grbit2 = grbit2;
	}

}
