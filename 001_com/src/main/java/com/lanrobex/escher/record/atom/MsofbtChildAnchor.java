package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * This record holds the child anchor (a client anchor for Drawings)
 */
public class MsofbtChildAnchor extends EscherRecordAtom {

	/**
	 * Record type code; the body holds four int fields, dx1, dy1, dx2 and dy2.
	 */
	public static final short TYPE = (short)0xF00F;
    
    private int field_1_dx1;
    private int field_2_dy1;
    private int field_3_dx2;
    private int field_4_dy2;

    @Override
	public int getLength() {
    	// Four 4-byte int fields give 16 bytes. The 8-byte header is excluded, since the container
    	// adds it.
    	return 16;
    }
    
	@Override
	public short getType() {
		return TYPE;
	}

	public String getRecordName() {
		return "ChildAnchor";
	}
	
    public int getField_1_dx1() {
        return field_1_dx1;
    }

    public void setField_1_dx1(int field_1_dx1) {
        this.field_1_dx1 = field_1_dx1;
    }

    public int getField_2_dy1() {
        return field_2_dy1;
    }

    public void setField_2_dy1(int field_2_dy1) {
        this.field_2_dy1 = field_2_dy1;
    }

    public int getField_3_dx2() {
        return field_3_dx2;
    }

    public void setField_3_dx2(int field_3_dx2) {
        this.field_3_dx2 = field_3_dx2;
    }

    public int getField_4_dy2() {
        return field_4_dy2;
    }

    public void setField_4_dy2(int field_4_dy2) {
        this.field_4_dy2 = field_4_dy2;
    }
}
