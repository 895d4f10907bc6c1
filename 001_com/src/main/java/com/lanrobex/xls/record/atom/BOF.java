/*
 * Holds the fields of one BOF record as plain values. The getters and setters store whatever they
 * are given, without checks.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one BOF record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class BOF {
	/**
	 * type and length, like most fields here, are signed shorts, so a value above 32767 reads back
	 * negative and needs & 0xFFFF to be used as unsigned.
	 */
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

	private short vers;

	public short getVers() {
		return vers;
	}

	public void setVers(short vers) {
		this.vers = vers;
	}

	private short dt;

	public short getDt() {
		return dt;
	}

	public void setDt(short dt) {
		this.dt = dt;
	}

	private short rupBuild;

	public short getRupBuild() {
		return rupBuild;
	}

	public void setRupBuild(short rupBuild) {
		this.rupBuild = rupBuild;
	}

	private short rupYear;

	public short getRupYear() {
		return rupYear;
	}

	public void setRupYear(short rupYear) {
		this.rupYear = rupYear;
	}

	/**
	 * bfh and sfo are the only 32-bit fields; the others are 16-bit.
	 */
	private int bfh;

	public int getBfh() {
		return bfh;
	}

	public void setBfh(int bfh) {
		this.bfh = bfh;
	}

	private int sfo;

	public int getSfo() {
		return sfo;
	}

	public void setSfo(int sfo) {
		this.sfo = sfo;
	}

}
