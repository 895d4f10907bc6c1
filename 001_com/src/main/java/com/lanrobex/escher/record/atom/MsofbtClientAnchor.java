/*
 * Holds a client anchor record's fields as plain values filled in by a reader: a flag word and two
 * corners, each given as col, dx, row and dy values. shortRecord marks the short form, but nothing
 * in this class changes how the fields are stored for either form. getType always reports 0xF010,
 * ignoring the inherited type field.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Client anchor: the cells (or, in the short form, the rectangle) a shape is anchored to, and any bytes beyond them.
 */
public class MsofbtClientAnchor extends EscherRecordAtom {

	public static final short TYPE = (short)0xF010;

	private short flag;
	private short col1;
	private short dx1;
	private short row1;
	private short dy1;
	private short col2;
	private short dx2;
	private short row2;
	private short dy2;
	/**
	 * Set by the reader; nothing here checks it against the other fields.
	 */
	private boolean shortRecord;
	/**
	 * Bytes past the anchor fields, kept uninterpreted.
	 */
	private byte[] remainingData;

	@Override
	public short getType() {
		return TYPE;
	}

	public short getFlag() {
		return flag;
	}

	public void setFlag(short flag) {
		this.flag = flag;
	}

	public short getCol1() {
		return col1;
	}

	public void setCol1(short col1) {
		this.col1 = col1;
	}

	public short getDx1() {
		return dx1;
	}

	public void setDx1(short dx1) {
		this.dx1 = dx1;
	}

	public short getRow1() {
		return row1;
	}

	public void setRow1(short row1) {
		this.row1 = row1;
	}

	public short getDy1() {
		return dy1;
	}

	public void setDy1(short dy1) {
		this.dy1 = dy1;
	}

	public short getCol2() {
		return col2;
	}

	public void setCol2(short col2) {
		this.col2 = col2;
	}

	public short getDx2() {
		return dx2;
	}

	public void setDx2(short dx2) {
		this.dx2 = dx2;
	}

	public short getRow2() {
		return row2;
	}

	public void setRow2(short row2) {
		this.row2 = row2;
	}

	public short getDy2() {
		return dy2;
	}

	public void setDy2(short dy2) {
		this.dy2 = dy2;
	}

	public boolean isShortRecord() {
		return shortRecord;
	}

	public void setShortRecord(boolean shortRecord) {
		this.shortRecord = shortRecord;
	}

	public byte[] getRemainingData() {
		return remainingData;
	}

	public void setRemainingData(byte[] remainingData) {
		this.remainingData = remainingData;
	}


}
