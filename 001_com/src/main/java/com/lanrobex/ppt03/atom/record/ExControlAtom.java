/*
 * Atom of type 4091 holding one int, a slide identifier, with plain accessors.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class ExControlAtom extends RecordAtom {
	public final static short TYPE = (short) 4091;
	private int slideID; // slide identifier

	public int getSlideID() {
		return slideID;
	}

	public void setSlideID(int slideID) {
		this.slideID = slideID;
	}
}
