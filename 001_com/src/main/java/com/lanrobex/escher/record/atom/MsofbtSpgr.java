/*
 * A group atom storing a rectangle as four int corner coordinates with accessors; it reports a
 * fixed 16-byte length, four ints of four bytes each.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

public class MsofbtSpgr extends EscherRecordAtom {

	public static final short TYPE = (short)0xF009;
	
	private int rectX1;
    private int rectY1;
    private int rectX2;
    private int rectY2;

    public int getRectX1() {
		return rectX1;
	}
	public void setRectX1(int rectX1) {
		this.rectX1 = rectX1;
	}
	public int getRectY1() {
		return rectY1;
	}
	public void setRectY1(int rectY1) {
		this.rectY1 = rectY1;
	}
	public int getRectX2() {
		return rectX2;
	}
	public void setRectX2(int rectX2) {
		this.rectX2 = rectX2;
	}
	public int getRectY2() {
		return rectY2;
	}
	public void setRectY2(int rectY2) {
		this.rectY2 = rectY2;
	}
	/**
	 * Stays 16 regardless of the coordinate values; it must change if the stored fields change.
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
		return "Spgr";
	}

}
