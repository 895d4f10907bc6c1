/*
 * Mutable holder with no logic: three one-byte counts each sit beside a byte array, and a fourth
 * array, unknownyet, has no count.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one SORT record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class SORT {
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

	/**
	 * Each cchKey byte is signed, so a count of 150 reads as -106; cchKey1 & 0xFF gives 150. The
	 * setters do not tie it to the length of rgchKey1.
	 */
	private byte cchKey1;

	public byte getCchKey1() {
		return cchKey1;
	}

	public void setCchKey1(byte cchKey1) {
		this.cchKey1 = cchKey1;
	}

	private byte cchKey2;

	public byte getCchKey2() {
		return cchKey2;
	}

	public void setCchKey2(byte cchKey2) {
		this.cchKey2 = cchKey2;
	}

	private byte cchKey3;

	public byte getCchKey3() {
		return cchKey3;
	}

	public void setCchKey3(byte cchKey3) {
		this.cchKey3 = cchKey3;
	}

	/**
	 * All four arrays are returned by reference and are null on a new instance, so reading
	 * rgchKey2 before it is set yields null.
	 */
	private byte[] rgchKey1;

	public byte[] getRgchKey1() {
		return rgchKey1;
	}

	public void setRgchKey1(byte[] rgchKey1) {
		this.rgchKey1 = rgchKey1;
	}

	private byte[] rgchKey2;

	public byte[] getRgchKey2() {
		return rgchKey2;
	}

	public void setRgchKey2(byte[] rgchKey2) {
		this.rgchKey2 = rgchKey2;
	}

	private byte[] rgchKey3;

	public byte[] getRgchKey3() {
		return rgchKey3;
	}

	public void setRgchKey3(byte[] rgchKey3) {
		this.rgchKey3 = rgchKey3;
	}

	private byte[] unknownyet;

	public byte[] getUnknownyet() {
		return unknownyet;
	}

	public void setUnknownyet(byte[] unknownyet) {
		this.unknownyet = unknownyet;
	}

}
