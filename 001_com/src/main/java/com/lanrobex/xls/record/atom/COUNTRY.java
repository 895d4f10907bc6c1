package com.lanrobex.xls.record.atom;

/**
 * The fields of one COUNTRY record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class COUNTRY {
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

	private short iCountryDef;

	public short getiCountryDef() {
		return iCountryDef;
	}

	public void setiCountryDef(short iCountryDef) {
		this.iCountryDef = iCountryDef;
	}

	private short iCountryWinIni;

	public short getiCountryWinIni() {
		return iCountryWinIni;
	}

	public void setiCountryWinIni(short iCountryWinIni) {
		this.iCountryWinIni = iCountryWinIni;
	}

}
