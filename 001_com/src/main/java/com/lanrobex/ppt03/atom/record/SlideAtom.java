/*
 * Adds a geometry type, placeholder ids, a master id and a notes id to the flags and reserved
 * bytes of SlideFlagsAtom.
 */
package com.lanrobex.ppt03.atom.record;

public class SlideAtom extends SlideFlagsAtom {
	private int geomType;
	/**
	 * The placeholder ids stay as the byte array that was set, with no check on its length.
	 */
	private byte[] placeHolderId;
	private int masterId;
	private int notesId;

	public int getGeomType() {
		return geomType;
	}

	public void setGeomType(int geomType) {
		this.geomType = geomType;
	}

	public byte[] getPlaceHolderId() {
		return placeHolderId;
	}

	public void setPlaceHolderId(byte[] placeHolderId) {
		this.placeHolderId = placeHolderId;
	}

	public int getMasterId() {
		return masterId;
	}

	public void setMasterId(int masterId) {
		this.masterId = masterId;
	}

	public int getNotesId() {
		return notesId;
	}

	public void setNotesId(int notesId) {
		this.notesId = notesId;
	}
}
