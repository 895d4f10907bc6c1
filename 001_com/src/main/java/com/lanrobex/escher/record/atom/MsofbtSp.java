/*
 * Holds a shape record's id and flag word as plain values set by a reader; getType always reports
 * 0xF00A, ignoring the inherited type field.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Shape atom: the shape id and the shape's flags.
 */
public class MsofbtSp extends EscherRecordAtom {

	public static final short TYPE = (short)0xF00A;

	private int shapeId;
	private int flags;

	@Override
	public short getType() {
		return TYPE;
	}

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}


}
