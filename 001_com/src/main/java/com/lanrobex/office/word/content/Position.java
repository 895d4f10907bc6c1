package com.lanrobex.office.word.content;

/**
 * A text range that also knows its length: from getStart() (inclusive) to getEnd() (exclusive).
 * Subclasses that keep their own bounds override getStart and getEnd; the others use the start
 * and length kept here.
 */
public abstract class Position extends TextRange {
	private int start;
	private int length;

	@Override
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	@Override
	public int getEnd() {
		return getStart() + getLength();
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/** Moves the range by amount characters, keeping its length. */
	@Override
	public void shift(int amount) {
		start += amount;
	}
}
