/*
 * An anchor atom holding two corner points as four int coordinates, set and read through plain
 * accessors; its length is fixed at 16 bytes whatever the values.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * This record holds the child anchor (a client anchor for Drawings)
 */
public class MsofbtChildAnchor extends EscherRecordAtom {

	public static final short TYPE = (short)0xF00F;
    
    private int dx1;
    private int dy1;
    private int dx2;
    private int dy2;

    /**
     * Four ints of four bytes each give 16; the value does not depend on the fields, so adding a
     * field means changing it.
     */
    @Override
	public int getLength() {
    	return 16;
    }
    
	@Override
	public short getType() {
		return TYPE;
	}

	public String getRecordName() {
		return "ChildAnchor";
	}
	
    public int getDx1() {
        return dx1;
    }

    public void setDx1(int dx1) {
        this.dx1 = dx1;
    }

    public int getDy1() {
        return dy1;
    }

    public void setDy1(int dy1) {
        this.dy1 = dy1;
    }

    public int getDx2() {
        return dx2;
    }

    public void setDx2(int dx2) {
        this.dx2 = dx2;
    }

    public int getDy2() {
        return dy2;
    }

    public void setDy2(int dy2) {
        this.dy2 = dy2;
    }
}
