/*
 * Holds four row and column bounds of a reference as signed shorts.
 */
package com.lanrobex.xls.model;

public class REF {
	/**
	 * Setters store any value as given, and nothing ties a first bound to its last. A value above
	 * 32767 reads back negative.
	 */
	private short rwFirst;

	public short getRwFirst() {
		return rwFirst;
	}

	public void setRwFirst(short rwFirst) {
		this.rwFirst = rwFirst;
	}

	private short rwLast;

	public short getRwLast() {
		return rwLast;
	}

	public void setRwLast(short rwLast) {
		this.rwLast = rwLast;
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

}
