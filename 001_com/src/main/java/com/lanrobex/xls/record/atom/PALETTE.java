package com.lanrobex.xls.record.atom;

/**
 * The fields of one PALETTE record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class PALETTE {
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

	private short ccv;

	public short getCcv() {
		return ccv;
	}

	public void setCcv(short ccv) {
		this.ccv = ccv;
	}

	private byte[] rgchs;

	public byte[] getRgchs() {
		return rgchs;
	}

	public void setRgchs(byte[] rgchs) {
		this.rgchs = rgchs;
	}

}
