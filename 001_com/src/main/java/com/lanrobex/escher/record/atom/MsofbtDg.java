package com.lanrobex.escher.record.atom;

import com.lanrobex.escher.record.EscherRecordAtom;

/**
 * Drawing atom: the number of shapes in the drawing and the last shape id used.
 */
public class MsofbtDg extends EscherRecordAtom {

	public static final short TYPE = (short)0xF008;

	private int numShapes;
	private int lastMSOSPID;

	@Override
	public short getType() {
		return TYPE;
	}

	public int getNumShapes() {
		return numShapes;
	}

	public void setNumShapes(int numShapes) {
		this.numShapes = numShapes;
	}

	public int getLastMSOSPID() {
		return lastMSOSPID;
	}

	public void setLastMSOSPID(int lastMSOSPID) {
		this.lastMSOSPID = lastMSOSPID;
	}


}
