/*
 * Represents a horizontal piece of a line fragment: a character span stored as offsets from its
 * LineSegment's start, with a left position, width and flags. Absolute positions are recomputed
 * from the fragment on each call, so moving the fragment moves the segment. Hit testing remeasures
 * the span with CharMetrics on every call instead of keeping widths.
 */
package com.lanrobex.office.word.layout2;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.view.ImageLoader;

class LayoutSegment extends TextRange {

	private int startOffset;
	private int endOffset;
	private TextStyle run;
	private LineSegment fragment;

	private float left;
	private float width;
	private int flags;
	private boolean shrunk = false;
	private boolean lastOfRun = false;

	LayoutSegment(TextStyle run, LineSegment fragment, int startOffset, int endOffset, float left, float width,
			int flags, boolean lastOfRun) {
		this.run = run;
		this.fragment = fragment;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.left = left;
		this.lastOfRun = lastOfRun;
		this.width = width;
		this.flags = flags;
	}

	@Override
	public int getStart() {
		return fragment.getStart() + startOffset;
	}

	@Override
	public int getEnd() {
		return fragment.getStart() + endOffset;
	}

	/**
	 * Positions follow the owning fragment, so shifting the segment itself is rejected.
	 */
	@Override
	public void shift(int run) {
		throw new UnsupportedOperationException();
	}

	void shiftLeft(float x) {
		left += x;
	}

	void setLeft(float left) {
		this.left = left;
	}

	void addWidth(float x) {
		setWidth(getWidth() + x);
	}

	boolean isShrunk() {
		return shrunk;
	}

	void setShrunk(boolean shrunk) {
		this.shrunk = shrunk;
	}

	/**
	 * Sums the remeasured widths of the characters before offset; offset equal to getStart gives
	 * 0.
	 */
	float getOffsetX(int offset, ContentSource content, ImageLoader loader) {

		CharMetrics metrics = new CharMetrics();
		metrics.measure(content, loader, getStart(), getEnd());
		float[] widths = metrics.widths;

		float offsetX = 0;
		int i = offset - getStart();
		for (int j = 0; j < i; j++) {
			offsetX += widths[j];
		}
		return offsetX;
	}

	/**
	 * The offset advances once for each character whose running midpoint lies strictly left of x2.
	 * With widths 10, 20 and 10 the midpoints are 5, 20 and 35, so x2 = 21 gives start + 2.
	 */
	int getOffsetAt(float x2, ContentSource content, ImageLoader loader) {
		int offset;
		if (x2 <= 0) {
			return getStart();
		}
		int start = getStart();
		int end = getEnd();

		CharMetrics metrics = new CharMetrics();
		metrics.measure(content, loader, start, end);

		float[] widths = metrics.widths;

		// running midpoints of the characters; x past a midpoint moves the offset forward
		float[] middle = new float[widths.length];

		middle[0] = widths[0] / 2.0f;
		for (int i = 1; i < middle.length; i++) {
			float prev = middle[i - 1];
			middle[i] = prev + widths[i - 1] / 2.0f + widths[i] / 2.0f;
		}

		offset = start;
		for (int i = 0; i < middle.length; i++) {
			if (x2 > middle[i]) {
				offset++;
			}
		}

		// A point past the end stays before a trailing newline, and before the last character of a
		// strikethrough run.
		if (offset >= end) {
			if (metrics.chars[end - 1 - start] == '\n') {
				offset = end - 1;
			} else {
				if (run.hasStrikethrough()) {
					offset = end - 1;

				}
			}
		}
		return offset;
	}

	boolean isRunSpecial() {
		return run.isColorSet();
	}

	boolean isLastOfRun() {
		return lastOfRun;
	}

	TextStyle getRun() {
		return run;
	}

	float getLeft() {
		return left;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setWidth(int width) {
		this.width = (int) width;
	}

	public int getIntWidth() {
		return (int) width;
	}

	public float getWidth() {
		return width;
	}

	public int getFlags() {
		return flags;
	}

	@Override
	public String toString() {
		return String.format("cp:[%d,%d), left:%.1f, w:%.1f, h:%d, sc:%s", getStart(), getEnd(), left, getWidth(),
				getFlags(), shrunk);
	}

}
