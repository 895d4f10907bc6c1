/*
 * Mutable holder with no logic: rows are short, columns are byte, and token is a byte array with
 * no count field beside it in this class.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one SHAREDFMLA record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class SHAREDFMLA {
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

	private short firstRow;

	public short getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(short firstRow) {
		this.firstRow = firstRow;
	}

	private short lastRow;

	public short getLastRow() {
		return lastRow;
	}

	public void setLastRow(short lastRow) {
		this.lastRow = lastRow;
	}

	/**
	 * The column fields are signed bytes, so column 200 reads back as -56; firstColumn & 0xFF
	 * gives 200 again, and comparing the raw values would put 200 before 10.
	 */
	private byte firstColumn;

	public byte getFirstColumn() {
		return firstColumn;
	}

	public void setFirstColumn(byte firstColumn) {
		this.firstColumn = firstColumn;
	}

	private byte lastColumn;

	public byte getLastColumn() {
		return lastColumn;
	}

	public void setLastColumn(byte lastColumn) {
		this.lastColumn = lastColumn;
	}

	private byte notUsed;

	public byte getNotUsed() {
		return notUsed;
	}

	public void setNotUsed(byte notUsed) {
		this.notUsed = notUsed;
	}

	/**
	 * The getter returns the stored array itself, and a new record has it null.
	 */
	private byte[] token;

	public byte[] getToken() {
		return token;
	}

	public void setToken(byte[] token) {
		this.token = token;
	}

}
