package com.lanrobex.xls.record.atom;

/**
 * The fields of one RK record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class RK {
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

	private short row;

	public short getRow() {
		return row;
	}

	public void setRow(short row) {
		this.row = row;
	}

	private short col;

	public short getCol() {
		return col;
	}

	public void setCol(short col) {
		this.col = col;
	}

	private short ixfe;

	public short getIxfe() {
		return ixfe;
	}

	public void setIxfe(short ixfe) {
		this.ixfe = ixfe;
	}

	private int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
