/*
 * A record whose body is kept as an unparsed byte array.
 */
package com.lanrobex.ppt03;

public class RecordAtom extends Record {
	protected byte[] rawdata;

	public byte[] getRawdata() {
		return rawdata;
	}

	public void setRawdata(byte[] rawdata) {
		this.rawdata = rawdata;
	}
}
