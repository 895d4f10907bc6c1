package com.lanrobex.xls.record.atom;

/**
 * The fields of one STRING record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class STRING {
	private boolean used;

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private byte[] unicode;

	public byte[] getUnicode() {
		return unicode;
	}

	public void setUnicode(byte[] unicode) {
		this.unicode = unicode;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

}
