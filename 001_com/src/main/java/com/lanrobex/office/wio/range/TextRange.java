/*
 * Mutable span kept as start and length; the end is computed on demand.
 */
package com.lanrobex.office.wio.range;

public final class TextRange {
	private int start;
	private int length;

	public final int getEnd() {
		return start + length;
	}

	public final int getStart() {
		return start;
	}

	public final void setRange(int start, int length) {
		this.start = start;
		this.length = length;
	}

	@Override
	public String toString() {
		// For example, setRange(4, 3) prints [start=4]&&[end=7] followed by a trailing space.
		return "[start=" + start + "]&&[end=" + (start + length) + "] ";
	}
}
