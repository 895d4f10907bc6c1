package com.lanrobex.office.word.content;

/**
 * A run of character positions in the document, from getStart() (inclusive) to getEnd()
 * (exclusive). Subclasses that keep their own bounds override getStart and getEnd; the others
 * use the start and length kept here.
 */
public abstract class Position {
	private int start;
	private int length;

	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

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
	public void shift(int amount) {
		start += amount;
	}

	public void shiftBy(int amount) {
		shift(amount);
	}

	/** Whether this range and other share at least one position, or touch at an empty range. */
	public boolean overlaps(Position other) {
		return other.getStart() <= getEnd() && other.getEnd() >= getStart();
	}

	public boolean contains(int position) {
		return position >= getStart() && position < getEnd();
	}
}
