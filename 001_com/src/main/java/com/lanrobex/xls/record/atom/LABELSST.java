package com.lanrobex.xls.record.atom;

/**
 * The fields of one LABELSST record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class LABELSST {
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

	private int isst;

	public int getIsst() {
		return isst;
	}

	public void setIsst(int isst) {
		this.isst = isst;
	}

}
