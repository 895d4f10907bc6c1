package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

/**
 * The part that slide and notes atoms share: the slide flags (follow the master's objects,
 * scheme and background) and the unused bytes after them.
 */
public class SlideFlagsAtom extends RecordAtom {
	private short flags;
	private byte[] reserved;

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
