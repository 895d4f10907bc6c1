package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Shape atom: the shape id and the shape's flags.
 */
public class MsofbtSp extends EscherRecordAtom {

	public static final short TYPE = (short)0xF00A;

	private int field_1_shapeId;
	private int field_2_flags;

	@Override
	public short getType() {
		return TYPE;
	}

	public int getField_1_shapeId() {
		return field_1_shapeId;
	}

	public void setField_1_shapeId(int field_1_shapeId) {
		this.field_1_shapeId = field_1_shapeId;
	}

	public int getField_2_flags() {
		return field_2_flags;
	}

	public void setField_2_flags(int field_2_flags) {
		this.field_2_flags = field_2_flags;
	}


}
