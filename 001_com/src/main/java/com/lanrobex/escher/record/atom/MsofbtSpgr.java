package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

public class MsofbtSpgr extends EscherRecordAtom {

	/**
	 * Record type code; the body holds four int rectangle coordinates.
	 */
	public static final short TYPE = (short)0xF009;
	
	private int field_1_rectX1;
    private int field_2_rectY1;
    private int field_3_rectX2;
    private int field_4_rectY2;

    public int getField_1_rectX1() {
		return field_1_rectX1;
	}
	public void setField_1_rectX1(int field_1_rectX1) {
		this.field_1_rectX1 = field_1_rectX1;
	}
	public int getField_2_rectY1() {
		return field_2_rectY1;
	}
	public void setField_2_rectY1(int field_2_rectY1) {
		this.field_2_rectY1 = field_2_rectY1;
	}
	public int getField_3_rectX2() {
		return field_3_rectX2;
	}
	public void setField_3_rectX2(int field_3_rectX2) {
		this.field_3_rectX2 = field_3_rectX2;
	}
	public int getField_4_rectY2() {
		return field_4_rectY2;
	}
	public void setField_4_rectY2(int field_4_rectY2) {
		this.field_4_rectY2 = field_4_rectY2;
	}
	@Override
	public int getLength() {
		// Four 4-byte int coordinates give 16 bytes, with the 8-byte header excluded.
		return 16;
	}
	
	@Override
	public short getType() {
		return TYPE;
	}

	public String getRecordName() {
		return "Spgr";
	}

}
