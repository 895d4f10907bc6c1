/*
 * Mutable holder of short fields only, each with a getter and setter that store the value
 * unchanged; a new instance has every field at zero.
 */
package com.lanrobex.xls.record.atom;

/**
 * The fields of one ROW record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class ROW {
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

	/**
	 * rw is a signed short, so row 40000 reads back as -25536, while DIMENSIONS keeps its rows as
	 * int; rw & 0xFFFF recovers 40000.
	 */
	private short rw;

	public short getRw() {
		return rw;
	}

	public void setRw(short rw) {
		this.rw = rw;
	}

	private short miyRw;

	public short getMiyRw() {
		return miyRw;
	}

	public void setMiyRw(short miyRw) {
		this.miyRw = miyRw;
	}

	private short ixfe;

	public short getIxfe() {
		return ixfe;
	}

	public void setIxfe(short ixfe) {
		this.ixfe = ixfe;
	}

	private short irwMac;

	public short getIrwMac() {
		return irwMac;
	}

	public void setIrwMac(short irwMac) {
		this.irwMac = irwMac;
	}

	private short rev;

	public short getRev() {
		return rev;
	}

	public void setRev(short rev) {
		this.rev = rev;
	}

	private short grbit;

	public short getGrbit() {
		return grbit;
	}

	public void setGrbit(short grbit) {
		this.grbit = grbit;
	}

	private short colMic;

	public short getColMic() {
		return colMic;
	}

	public void setColMic(short colMic) {
		this.colMic = colMic;
	}

	/**
	 * The last column field here is named colMax, not colMac as in DIMENSIONS, so code moving
	 * values between the two calls getColMax here and getColMac there.
	 */
	private short colMax;

	public short getColMax() {
		return colMax;
	}

	public void setColMax(short colMax) {
		this.colMax = colMax;
	}

}
