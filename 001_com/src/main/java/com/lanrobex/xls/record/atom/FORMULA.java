/*
 * Mutable holder with no logic: short header fields plus two byte arrays, each returned and
 * replaced by reference through its getter and setter.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one FORMULA record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class FORMULA {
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

	/**
	 * value is kept as raw bytes with no fixed size enforced, and it is null on a new record until
	 * setValue is called.
	 */
	private byte[] value;

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value;
	}

	private short oflags;

	public short getOflags() {
		return oflags;
	}

	public void setOflags(short oflags) {
		this.oflags = oflags;
	}

	private int noUsed;

	public int getNoUsed() {
		return noUsed;
	}

	public void setNoUsed(int noUsed) {
		this.noUsed = noUsed;
	}

	/**
	 * tokenSize and tokens are set separately and never compared here, so setting one leaves the
	 * other as it was; for example, 7 bytes of tokens can sit beside a tokenSize still at 0.
	 */
	private short tokenSize;

	public short getTokenSize() {
		return tokenSize;
	}

	public void setTokenSize(short tokenSize) {
		this.tokenSize = tokenSize;
	}

	private byte[] tokens;

	public byte[] getTokens() {
		return tokens;
	}

	public void setTokens(byte[] tokens) {
		this.tokens = tokens;
	}

}
