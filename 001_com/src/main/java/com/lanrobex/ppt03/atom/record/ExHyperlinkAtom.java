/*
 * Atom of type 4051 holding one int, an object identifier, with plain accessors.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class ExHyperlinkAtom extends RecordAtom {
	public final static short TYPE = (short) 4051;
	private int objID; // object identifier

	public int getObjID() {
		return objID;
	}

	public void setObjID(int objID) {
		this.objID = objID;
	}
}
