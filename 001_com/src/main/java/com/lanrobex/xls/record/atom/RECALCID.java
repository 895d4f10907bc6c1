package com.lanrobex.xls.record.atom;

/**
 * The fields of one RECALCID record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class RECALCID {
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

	private short rt;

	public short getRt() {
		return rt;
	}

	public void setRt(short rt) {
		this.rt = rt;
	}

	private short rev;

	public short getRev() {
		return rev;
	}

	public void setRev(short rev) {
		this.rev = rev;
	}

	private int dwBuild;

	public int getDwBuild() {
		return dwBuild;
	}

	public void setDwBuild(int dwBuild) {
		this.dwBuild = dwBuild;
	}

}
