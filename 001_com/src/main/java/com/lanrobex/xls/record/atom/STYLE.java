package com.lanrobex.xls.record.atom;

/**
 * The fields of one STYLE record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class STYLE {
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

	private byte[] content;

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

}
