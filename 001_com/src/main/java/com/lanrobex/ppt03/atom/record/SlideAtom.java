package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class SlideAtom extends RecordAtom {
	private int geomType;
	private byte[] placeHolderId;
	private int masterId;
	private int notesId;
	private short flags;
	private byte[] reserved;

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

	public short getFlags() {
		return flags;
	}

	public void setFlags(short flags) {
		this.flags = flags;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}
}
