package com.lanrobex.xls.record.atom;

/**
 * The fields of one MERGECELLS record of a BIFF8 workbook stream, as its service reads and writes them.
 */
public class MERGECELLS {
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

	private short cmcs;

	public short getCmcs() {
		return cmcs;
	}

	public void setCmcs(short cmcs) {
		this.cmcs = cmcs;
	}

	private byte[] rgRef;

	public byte[] getRgRef() {
		return rgRef;
	}

	public void setRgRef(byte[] rgRef) {
		this.rgRef = rgRef;
	}

}
