/*
 * A run of characters inside one TextSegment, stored as start and end offsets from the segment
 * start plus a left offset, height and ascent, so it follows the segment without being shifted
 * itself. Hit testing and x lookup remeasure its characters with a fresh TextRunMeasurer on each
 * call.
 */
package com.lanrobex.office.word.layout.paragraph;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.view.ImageLoader;

public class TextSpan extends Position {

	private TextSegment line;
	private boolean suppressed = false;
	private int startOffset;
	private int endOffset;
	private RunProperties run;
	private float left;
	private boolean lastOfLine = false;

	private float height;
	private int ascent;

	TextSpan(RunProperties run, TextSegment line, int startOffset,
			int endOffset, float left, float height, int ascent, boolean endOfLine) {
		this.run = run;
		this.line = line;
		this.startOffset = startOffset;
		this.endOffset = endOffset;
		this.left = left;
		this.lastOfLine = endOfLine;
		this.height = height;
		this.ascent = ascent;
	}

	@Override
	public int getStart() {
		return line.getStart() + startOffset;
	}

	@Override
	public int getEnd() {
		return line.getStart() + endOffset;
	}

	@Override
	public void shift(int cp) {
		// Positions derive from the segment, so they only move when the segment moves.
		throw new UnsupportedOperationException();
	}

	void shiftLeft(float x) {
		left += x;
	}

	void setLeft(float x) {
		left = x;
	}

	void growHeight(float dh) {
		setHeight(getHeight() + dh);
	}

	boolean isMarked() {
		return suppressed;
	}

	void setMarked(boolean marked) {
		suppressed = marked;
	}

	int getOffsetAt(float x, LayoutContext layout, ImageLoader drawable) {
		if (x <= 0)
			return getStart();
		int begin = getStart();
		int end = getEnd();

		TextRunMeasurer measurer = new TextRunMeasurer();
		measurer.measure(layout, drawable, begin, end);
		float[] vals = measurer.widths;
		float[] userInfo = new float[vals.length];
		// Builds each character's midpoint, then counts the midpoints left of x. Widths 10 and 20
		// give midpoints 5 and 20, so x 12 yields start plus one.
		userInfo[0] = vals[0] / 2f;
		for (int i = 1; i < userInfo.length; i++)
			userInfo[i] = userInfo[i - 1] + vals[i - 1] / 2f + vals[i] / 2f;
		int index = begin;
		for (int i = 0; i < userInfo.length; i++)
			if (x > userInfo[i])
				index++;

		// 多空格行无需断行时有可能导致计算结果超出行末
		if (index >= end
				&& (measurer.chars[end - 1 - begin] == '\n' || run
						.isBoxed())) {
			// When x lies past every midpoint and the span ends in a newline or is boxed, the
			// result is pulled back onto its last character.
			index = end - 1;
		}

		return index;
	}

	boolean isSpaceRun() {
		return run.isDirty();
	}

	boolean isLastOfLine() {
		return lastOfLine;
	}

	public RunProperties getRun() {
		return run;
	}

	float getLeft() {
		return left;
	}

	public int getIntHeight() {
		return (int) height;
	}

	public void setHeight(float h) {
		height = h;
	}

	public float getHeight() {
		return height;
	}

	public int getAscent() {
		return ascent;
	}

	boolean isFloating() {
		return run.isRtl();
	}

	public int getLineNumber() {
		return line.getParentTextBottom();
	}

	float getXAt(int index, LayoutContext layout, ImageLoader drawable) {
		TextRunMeasurer measurer = new TextRunMeasurer();
		measurer.measure(layout, drawable, getStart(), getEnd());
		float[] vals = measurer.widths;
		float result = 0;
		// Sums the widths of the characters before index, counted from the span start; index is an
		// absolute position.
		for (int i = 0, count = index - getStart(); i < count; i++)
			result += vals[i];
		return result;
	}

	@Override
	public String toString() {
		return String.format("cp:[%d,%d), left:%.1f, w:%.1f, h:%d, sc:%s",
				getStart(), getEnd(), left, getHeight(), getAscent(), suppressed);
	}

}
