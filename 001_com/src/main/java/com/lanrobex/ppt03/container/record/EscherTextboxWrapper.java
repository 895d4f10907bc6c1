/*
 * Wraps an Escher client textbox record together with an int shape id; the id stays 0 until
 * setShapeId is called.
 */
package com.lanrobex.ppt03.container.record;

import com.lanrobex.escher.record.atom.MsofbtClientTextbox;
import com.lanrobex.ppt03.RecordContainer;

public class EscherTextboxWrapper extends RecordContainer {

	/**
	 * Not final, unlike the TYPE constants of the other records here, so an assignment anywhere
	 * changes it for every user.
	 */
	public static short TYPE=-4083;
	
	private MsofbtClientTextbox msofbtClientTextbox;
	
	private int shapeId;

	public MsofbtClientTextbox getMsofbtClientTextbox() {
		return msofbtClientTextbox;
	}

	public void setMsofbtClientTextbox(MsofbtClientTextbox msofbtClientTextbox) {
		this.msofbtClientTextbox = msofbtClientTextbox;
	}

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	
}
