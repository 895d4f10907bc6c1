package com.lanrobex.xls.record.atom;

import java.util.ArrayList;

/**
 * The fields of one DBCELL record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class DBCELL {
	private short type;

	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	private int dbRtrw;

	public int getDbRtrw() {
		return dbRtrw;
	}

	public void setDbRtrw(int dbRtrw) {
		this.dbRtrw = dbRtrw;
	}

	private short[] rgbd;

	public short[] getRgbd() {
		return rgbd;
	}

	public void setRgbd(short[] rgbd) {
		this.rgbd = rgbd;
	}

	private short length;

	public short getLength() {
		return length;
	}

	public void setLength(short length) {
		this.length = length;
	}

	private ArrayList<Short> rgbdShorts = new ArrayList<Short>();

	public ArrayList<Short> getRgbdShorts() {
		return rgbdShorts;
	}

}
