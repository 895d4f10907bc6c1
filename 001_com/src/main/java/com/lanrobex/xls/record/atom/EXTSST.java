package com.lanrobex.xls.record.atom;

/**
 * The fields of one EXTSST record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class EXTSST {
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

	private short dsst;

	public short getDsst() {
		return dsst;
	}

	public void setDsst(short dsst) {
		this.dsst = dsst;
	}

	private byte[] rgisstinf;

	public byte[] getRgisstinf() {
		return rgisstinf;
	}

	public void setRgisstinf(byte[] rgisstinf) {
		this.rgisstinf = rgisstinf;
	}

}
