/*
 * Holds four ints and the reserved bytes that follow them, each with a getter and setter.
 * SlidePersistAtomService fills this object from a stream and writes it back in the same order.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class SlidePersistAtom extends RecordAtom {
	private int psrReference;
	private int flags;
	private int numberTexts;
	private int slideId;
	/**
	 * As the service reads it, this array holds the record's length minus 16 bytes, that is,
	 * whatever comes after the four ints.
	 */
	private byte[] reserved;

	public int getPsrReference() {
		return psrReference;
	}

	public void setPsrReference(int psrReference) {
		this.psrReference = psrReference;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getNumberTexts() {
		return numberTexts;
	}

	public void setNumberTexts(int numberTexts) {
		this.numberTexts = numberTexts;
	}

	public int getSlideId() {
		return slideId;
	}

	public void setSlideId(int slideId) {
		this.slideId = slideId;
	}

	public byte[] getReserved() {
		return reserved;
	}

	public void setReserved(byte[] reserved) {
		this.reserved = reserved;
	}
}
