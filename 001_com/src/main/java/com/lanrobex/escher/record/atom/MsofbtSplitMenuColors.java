/*
 * Holds the four colour values of a split menu colours record as plain ints set by a reader, with
 * no decoding of them; getType always reports 0xF11E, ignoring the inherited type field.
 */
package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * The four colours of the split menu.
 */
public class MsofbtSplitMenuColors extends EscherRecordAtom {

	public static final short TYPE = (short)0xF11E;

	private int color1;
	private int color2;
	private int color3;
	private int color4;

	@Override
	public short getType() {
		return TYPE;
	}

	public int getColor1() {
		return color1;
	}

	public void setColor1(int color1) {
		this.color1 = color1;
	}

	public int getColor2() {
		return color2;
	}

	public void setColor2(int color2) {
		this.color2 = color2;
	}

	public int getColor3() {
		return color3;
	}

	public void setColor3(int color3) {
		this.color3 = color3;
	}

	public int getColor4() {
		return color4;
	}

	public void setColor4(int color4) {
		this.color4 = color4;
	}


}
