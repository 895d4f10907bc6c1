package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class NotesAtom extends RecordAtom {
	private int slideID;
	private short flags;
	private byte[] reserved;

	public int getSlideID() {
		return slideID;
	}

	public void setSlideID(int slideID) {
		this.slideID = slideID;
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
