/*
 * Holds one character range [start, end) of a text line, with a horizontal origin x and a maximum
 * width, and splits that range into LayoutSegment spans. layout picks plain span layout, with
 * left, right or center shifting, or justified layout, which widens break-point spans so the
 * segment fills maxWidth. Spans are filled only by layout; it also sets width and visibleWidth and
 * gives each span a left offset relative to the segment. measureAt and hitTest then map character
 * positions to those offsets and back, and the owning TextLine adds the value of getStart2 to
 * place them on the line.
 */
package com.lanrobex.office.word.layout2;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Segment belongs to a line. Each segment contains one or more spans.
 */
public class LineSegment extends TextRange {

	private TextLine line;
	private int start;
	private int end;
	/**
	 * Horizontal origin of the segment on the line, returned by getStart2; span lefts are relative
	 * to it.
	 */
	private int x;
	/**
	 * Width that alignment shifts and justification target, returned by getEnd2.
	 */
	private int maxWidth;
	/**
	 * Full laid-out width including trailing break characters; visibleWidth excludes them.
	 */
	private float width;
	private float visibleWidth;
	/**
	 * True for the final segment of a trailing line, so BOTH alignment lays it out without
	 * stretching.
	 */
	private boolean last = false;

	private List<LayoutSegment> spans = new ArrayList<LayoutSegment>();

	public LineSegment(int x, int maxWidth) {
		this.x = x;
		this.maxWidth = maxWidth;
	}

	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	@Override
	public int getStart() {
		return start;
	}

	@Override
	public int getEnd() {
		return end;
	}

	@Override
	public void shift(int n) {
		this.start += n;
		this.end += n;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	/**
	 * Positions at or before start map to the first span's left edge, positions inside the range
	 * map to the containing span's left plus that span's own offset, and positions at or past end
	 * map to the last span's right edge. For example, a last span with left 40 and width 12 gives
	 * 52 for any trailing position.
	 */
	float measureAt(final int chpos, final ContentSource cs,
			final ImageLoader loader) {

		final float pos;
		if (chpos <= getStart()) {
			pos = getFirstSpan().getLeft();
		} else if (chpos < getEnd()) {
			LayoutSegment span = null;
			for (LayoutSegment s : spans) {
				if (s.containsPosition(chpos)) {
					span = s;
					break;
				}
			}
			pos = span.getLeft() + span.getOffsetX(chpos, cs, loader);
		} else { // trailing
			LayoutSegment span = getLastSpan(); // Use last passed char
			pos = span.getLeft() + span.getWidth();
		}
		return pos;
	}

	LayoutSegment getFirstSpan() {
		return ArrayUtils.first(spans);
	}

	LayoutSegment getLastSpan() {
		return ArrayUtils.last(spans);
	}

	LayoutSegment findSpan(int offset) {
		LayoutSegment found = null;
		for (LayoutSegment s : spans) {
			if (s.containsPosition(offset)) {
				found = s;
				break;
			}
		}
		return found;
	}

	/**
	 * Hit test, return character offset.
	 */
	int hitTest(float pos, final ContentSource cs, final ImageLoader loader) {
		// The span containing pos wins outright; otherwise the span whose nearer edge is closest
		// wins, and ties go to the later span because of <=. For spans [0,30) and [30,50), pos 55
		// picks the second span at distance 5, and 25 is passed on as the span-relative position.
		int offset = 0;

		LayoutSegment currentSpan = null;
		float dist = Float.MAX_VALUE;
		for (int i = 0, s = spans.size(); i < s; i++) {
			LayoutSegment span = spans.get(i);
			float left = span.getLeft();
			float right = left + span.getWidth();

			// The right edge is exclusive, so a pos exactly on a boundary belongs to the following
			// span.
			if (pos >= left && pos < right) {
				currentSpan = span;
				break;
			} else { // Find the nearest
				float closer = Math.min(Math.abs(left - pos),
						Math.abs(right - pos));
				if (closer <= dist) {
					currentSpan = span;
					dist = Math.min(closer, dist);
				}
			}
		}

		pos -= currentSpan.getLeft();
		offset = currentSpan.getOffsetAt(pos, cs, loader);
		return offset;
	}

	/**
	 * Mark this line segment as the last on the line, thus is not justified.
	 */
	void setLast(boolean last) {
		this.last = last;
	}

	void setLine(TextLine line) {
		this.line = line;
	}

	TextLine getLine() {
		return line;
	}

	public int getStart2() {
		return x;
	}

	public int getEnd2() {
		return maxWidth;
	}

	float getWidth(boolean includeTrailing) {
		return includeTrailing ? width : visibleWidth;
	}

	List<LayoutSegment> getSpans() {
		return spans;
	}

	void layout(char[] buf, float[] seq, int left, boolean[] breakInside,
			boolean[] breakAfter, TextStyle[] attrbuf, int off,
			Paragraph.Align align) {

		// BOTH stretches every segment except the one marked last; DISTRIBUTE stretches even the
		// last segment.
		if (align == Paragraph.Align.BOTH) {
			if (last) { // Special case for last line
				layoutSpans(buf, seq, left, breakAfter, attrbuf, off, align);
			} else {
				layoutJustified(buf, seq, left, breakInside, breakAfter,
						attrbuf, off, align);
			}
		} else if (align == Paragraph.Align.DISTRIBUTE) {
			// Marking every position as a break point makes layoutJustified give each character
			// its own stretchable span.
			boolean[] breakBefore = new boolean[breakInside.length];
			Arrays.fill(breakBefore, true);
			layoutJustified(buf, seq, left, breakBefore, breakAfter, attrbuf,
					off, align);
		} else {
			layoutSpans(buf, seq, left, breakAfter, attrbuf, off, align);
		}
	}

	/**
	 * Mainly used for Left, Center, and Right alignment.
	 */
	private void layoutSpans(final char[] buf, final float[] seq, int left,
			final boolean[] breakAfter, final TextStyle[] attrbuf, int off,
			Paragraph.Align align) {

		// All array lookups are by document position minus off. A new span begins at each run
		// boundary and at each tab.
		float xPos = 0.0f;
		spans.clear();

		// Each run style gets its own span
		float trailing = 0.0f;
		for (int idx = start; idx < end;) {
			TextStyle run = attrbuf[idx - off];
			float segmentWidth = 0.0f;

			int runStart = run.getStart();
			int runEnd = run.getEnd();
			// Clip the style run to this segment's range.
			int rs = Math.max(idx, runStart);
			int re = Math.min(end, runEnd);

			// Handle tabs
			boolean tab = false;
			int seek = idx;
			// Widths accumulate up to the first tab. A tab at the span start becomes a
			// one-character span whose width is the distance from xPos to
			// CharMetrics.snapToGrid(xPos); a later tab ends the current span just before it.
			while (seek < re) {
				if (buf[seek - off] == '\t') {
					if (seek == idx) { // A leading tab becomes its own span
						segmentWidth = CharMetrics.snapToGrid(xPos) - xPos;
						re = seek + 1;
						tab = true;
					} else {
						re = seek;
					}
					break;
				} else {
					segmentWidth += seq[seek - off];
					seek++;
				}
			}
			// trailing is the running width of consecutive break-after characters; any other
			// character resets it to 0. At the end it holds the width of the final breakable run,
			// e.g. 10 for two trailing spaces of width 5.
			for (int j = rs; j < re; j++) {
				float charWidth = seq[j - off];
				trailing = breakAfter[j - off] ? trailing + charWidth : 0.0f;
			}

			// Span bounds are passed relative to the segment start.
			LayoutSegment segment = new LayoutSegment(run, this, rs - start, re
					- start, xPos, segmentWidth, left, tab);
			spans.add(segment);
			xPos += segmentWidth;

			idx = re;
		}
		this.width = xPos;
		this.visibleWidth = xPos - trailing;

		// Apply paragraph alignment
		if (align == Paragraph.Align.RIGHT) {
			// Because visibleWidth excludes trailing breakable characters, they do not affect the
			// shift. With maxWidth 200 and visibleWidth 150, right alignment shifts spans by 50
			// and center alignment by 25.
			float offset = maxWidth - visibleWidth;
			for (LayoutSegment s : spans) {
				s.shiftLeft(offset);
			}
		} else if (align == Paragraph.Align.CENTER) {
			float offset = (maxWidth - visibleWidth) / 2;
			for (LayoutSegment s : spans) {
				s.shiftLeft(offset);
			}
		}
	}

	/**
	 * Justified layout: segments starting at a break point before the last
	 * non-break segment are widened evenly to fill the maximum width. Lines
	 * containing tabs are laid out without justification.
	 */
	private void layoutJustified(final char[] buf, final float[] seq, int left,
			final boolean[] breakBefore, final boolean[] breakAfter,
			final TextStyle[] attrbuf, int off, Paragraph.Align align) {

		// Any tab makes the whole segment use layoutSpans with the same alignment. For BOTH and
		// DISTRIBUTE that applies no shift.
		boolean hasTab = false;
		for (int i = start; i < end; i++) {
			if (buf[i - off] == '\t') {
				hasTab = true;
			}
		}
		if (hasTab) {
			layoutSpans(buf, seq, left, breakAfter, attrbuf, off, align);
			return;
		}

		spans.clear();

		// Number of break point segments that get widened
		int stretches = 0;

		float xPos = 0.0f;
		LayoutSegment lastshrink = null;

		// Each run style gets its own span
		float trailing = 0.0f;
		for (int idx = start; idx < end;) {
			TextStyle run = attrbuf[idx - off];

			int runStart = run.getStart();
			int runEnd = run.getEnd();

			int rs = Math.max(idx, runStart);
			int re = Math.min(end, runEnd);

			// Handle break points
			float segmentWidth = 0.0f;
			boolean space = false;
			// A break point at the span start becomes a one-character span marked shrunk; a break
			// point later in the run ends the current span just before it.
			for (int seek = idx; seek < re; seek++) {
				if (breakBefore[seek - off]) {
					if (seek == idx) { // A leading break point becomes its own span
						space = true;
						seek++;
						segmentWidth += seq[seek - 1 - off];
					}
					re = seek;
					break;
				} else {
					segmentWidth += seq[seek - off];
				}
			}
			for (int j = rs; j < re; j++) {
				float charWidth = seq[j - off];
				trailing = breakAfter[j - off] ? trailing + charWidth : 0.0f;
			}

			LayoutSegment segment = new LayoutSegment(run, this, rs - start, re
					- start, xPos, segmentWidth, left, false);
			segment.setShrunk(space);
			// Remember the last span that is not a break point; break spans after it are trailing
			// and are never widened.
			lastshrink = !space ? segment : lastshrink;
			spans.add(segment);
			xPos += segmentWidth;

			idx = re;
		}

		// Handling expanding
		float delta;
		// Count only break spans before the last non-break span.
		for (LayoutSegment s : spans) {
			if (s == lastshrink) { // Stop at the last non-break segment
				break;
			}
			if (s.isShrunk()) {
				stretches++;
			}
		}

		// With nothing to widen, the segment keeps its measured widths.
		if (stretches == 0) {
			width = xPos;
			visibleWidth = xPos - trailing;
			return;
		}
		visibleWidth = xPos - trailing;
		// The free space is shared evenly: maxWidth 200, visibleWidth 170 and 3 stretches give 10
		// per span. When the content already fills or exceeds maxWidth, widths stay unchanged.
		delta = (maxWidth - visibleWidth) / stretches;
		if (delta > 0.0f) {
			for (LayoutSegment s : spans) {
				if (s == lastshrink) { // Stop at the last non-break segment
					break;
				}
				if (s.isShrunk()) {
					s.addWidth(delta);
				}
			}
		}

		// Recompute span positions
		xPos = 0.0f;
		// Widening changes widths, so every span's left is recomputed. visibleWidth keeps the
		// value it had before widening, while width includes the added space.
		for (LayoutSegment s : spans) {
			s.setLeft(xPos);
			xPos += s.getWidth();
		}
		this.width = xPos;
	}

	@Override
	public String toString() {
		return String.format("{cp:[%d_%d),x:%d,w:%d/%d,spans:%s}", start, end,
				x, 0, maxWidth, spans.toString());
	}

}
