/*
 * Holds a font entry's face name and four single-byte settings as plain values with getters and
 * setters, and decodes none of them.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class FontEntityAtom extends RecordAtom {
	/**
	 * The face name is an array of 16-bit units rather than a String, and the setter keeps the
	 * reference it is given.
	 */
	private short[] ifFaceName;
	private byte ifCharSet;
	/**
	 * The byte fields are signed Java bytes, so a stored 0x80 reads back as -128 unless it is
	 * masked with 0xFF.
	 */
	private byte flags;
	private byte fontType;
	private byte ifPitchAndFamily;

	public short[] getIfFaceName() {
		return ifFaceName;
	}

	public void setIfFaceName(short[] ifFaceName) {
		this.ifFaceName = ifFaceName;
	}

	public byte getIfCharSet() {
		return ifCharSet;
	}

	public void setIfCharSet(byte ifCharSet) {
		this.ifCharSet = ifCharSet;
	}

	public byte getFlags() {
		return flags;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public byte getFontType() {
		return fontType;
	}

	public void setFontType(byte fontType) {
		this.fontType = fontType;
	}

	public byte getIfPitchAndFamily() {
		return ifPitchAndFamily;
	}

	public void setIfPitchAndFamily(byte ifPitchAndFamily) {
		this.ifPitchAndFamily = ifPitchAndFamily;
	}
}
