/*
 * Mutable holder with no logic; pnn is the only byte field, the other scalars are short, and rgref
 * is a byte array kept by reference.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one SELECTION record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class SELECTION {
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

	private byte pnn;

	public byte getPnn() {
		return pnn;
	}

	public void setPnn(byte pnn) {
		this.pnn = pnn;
	}

	private short rwAct;

	public short getRwAct() {
		return rwAct;
	}

	public void setRwAct(short rwAct) {
		this.rwAct = rwAct;
	}

	private short colAct;

	public short getColAct() {
		return colAct;
	}

	public void setColAct(short colAct) {
		this.colAct = colAct;
	}

	private short irefAct;

	public short getIrefAct() {
		return irefAct;
	}

	public void setIrefAct(short irefAct) {
		this.irefAct = irefAct;
	}

	/**
	 * cref and rgref are set independently; nothing here checks that the array holds cref entries,
	 * so a count of 2 beside an empty array is stored as given.
	 */
	private short cref;

	public short getCref() {
		return cref;
	}

	public void setCref(short cref) {
		this.cref = cref;
	}

	private byte[] rgref;

	public byte[] getRgref() {
		return rgref;
	}

	public void setRgref(byte[] rgref) {
		this.rgref = rgref;
	}

}
