/*
 * Mutable holder with no logic: twelve scalar fields and one byte array, each kept by a getter and
 * setter with no conversion or range check.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one FONT record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class FONT {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private short height;

	public short getHeight() {
		return height;
	}

	public void setHeight(short height) {
		this.height = height;
	}

	private short oflag;

	public short getOflag() {
		return oflag;
	}

	public void setOflag(short oflag) {
		this.oflag = oflag;
	}

	private short colorIndex;

	public short getColorIndex() {
		return colorIndex;
	}

	public void setColorIndex(short colorIndex) {
		this.colorIndex = colorIndex;
	}

	private short weight;

	public short getWeight() {
		return weight;
	}

	public void setWeight(short weight) {
		this.weight = weight;
	}

	private short escType;

	public short getEscType() {
		return escType;
	}

	public void setEscType(short escType) {
		this.escType = escType;
	}

	/**
	 * The byte fields are signed in Java, so a stored 0xC8 reads as -56; code that needs the 0 to
	 * 255 value takes undType & 0xFF.
	 */
	private byte undType;

	public byte getUndType() {
		return undType;
	}

	public void setUndType(byte undType) {
		this.undType = undType;
	}

	private byte fontFamily;

	public byte getFontFamily() {
		return fontFamily;
	}

	public void setFontFamily(byte fontFamily) {
		this.fontFamily = fontFamily;
	}

	private byte charSet;

	public byte getCharSet() {
		return charSet;
	}

	public void setCharSet(byte charSet) {
		this.charSet = charSet;
	}

	private byte noUsed;

	public byte getNoUsed() {
		return noUsed;
	}

	public void setNoUsed(byte noUsed) {
		this.noUsed = noUsed;
	}

	/**
	 * The setters never compare strSize with utfstr, so a caller that changes the text has to set
	 * this count itself.
	 */
	private byte strSize;

	public byte getStrSize() {
		return strSize;
	}

	public void setStrSize(byte strSize) {
		this.strSize = strSize;
	}

	/**
	 * The getter returns the same array the setter stored, so writing into it changes this
	 * record's text.
	 */
	private byte[] utfstr;

	public byte[] getUtfstr() {
		return utfstr;
	}

	public void setUtfstr(byte[] utfstr) {
		this.utfstr = utfstr;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

}
