/*
 * Mutable holder with no logic; its one array, offsetDBCell, is returned and replaced by
 * reference, so a caller editing the returned array edits this record.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one INDEX record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class INDEX {
	private int[] offsetDBCell;

	public int[] getOffsetDBCell() {
		return offsetDBCell;
	}

	public void setOffsetDBCell(int[] offsetDBCell) {
		this.offsetDBCell = offsetDBCell;
	}

	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	/**
	 * Unlike in DIMENSIONS, rev here is an int, and rwMic and rwMac are int as well, so these
	 * values reach 2147483647 before reading back negative.
	 */
	private int rev;

	public int getRev() {
		return rev;
	}

	public void setRev(int rev) {
		this.rev = rev;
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

	private int offsetDefColWidth;

	public int getOffsetDefColWidth() {
		return offsetDefColWidth;
	}

	public void setOffsetDefColWidth(int offsetDefColWidth) {
		this.offsetDefColWidth = offsetDefColWidth;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

}
