package com.lanrobex.xls.record.atom;

/**
 * The fields of one BLANK record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class BLANK {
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

	private short rowIndex;

	public short getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(short rowIndex) {
		this.rowIndex = rowIndex;
	}

	private short colIndex;

	public short getColIndex() {
		return colIndex;
	}

	public void setColIndex(short colIndex) {
		this.colIndex = colIndex;
	}

	private short xFIndex;

	public short getXFIndex() {
		return xFIndex;
	}

	public void setXFIndex(short xFIndex) {
		this.xFIndex = xFIndex;
	}

}
