/*
 * Adds a slide ID to the flags and reserved bytes that SlideFlagsAtom holds.
 */
package com.lanrobex.ppt03.atom.record;

public class NotesAtom extends SlideFlagsAtom {
	private int slideID;

	public int getSlideID() {
		return slideID;
	}

	public void setSlideID(int slideID) {
		this.slideID = slideID;
	}
}
