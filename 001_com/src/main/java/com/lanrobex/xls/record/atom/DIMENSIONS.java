/*
 * Plain mutable holder with no checks: every field starts at zero and each setter stores its value
 * unchanged.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one DIMENSIONS record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class DIMENSIONS {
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

	private int rwMic;

	public int getRwMic() {
		return rwMic;
	}

	public void setRwMic(int rwMic) {
		this.rwMic = rwMic;
	}

	private int rwMac;

	public int getRwMac() {
		return rwMac;
	}

	public void setRwMac(int rwMac) {
		this.rwMac = rwMac;
	}

	/**
	 * Rows are int but columns are short, so a column value of 40000 stored here reads back as
	 * -25536; colMac & 0xFFFF gives 40000 again.
	 */
	private short colMic;

	public short getColMic() {
		return colMic;
	}

	public void setColMic(short colMic) {
		this.colMic = colMic;
	}

	private short colMac;

	public short getColMac() {
		return colMac;
	}

	public void setColMac(short colMac) {
		this.colMac = colMac;
	}

	private short rev;

	public short getRev() {
		return rev;
	}

	public void setRev(short rev) {
		this.rev = rev;
	}

}
