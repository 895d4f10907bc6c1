/*
 * Lays out one horizontal stretch of a line, the absolute character range [start, end), as
 * TextSpans that each cover part of one run, placed at x values relative to the segment.
 * layoutSpans chooses by alignment between plain layout, which handles tab stops and right or
 * center shifting, and justified layout, which widens break characters to fill the width. Both
 * layouts record the full width and the width without trailing whitespace, which the owning
 * TextLine reads for hit testing and content width. Text, advance, whitespace, break and run
 * arrays are indexed from baseOffset.
 */
package com.lanrobex.office.word.layout.paragraph;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextSegment extends Position {
	/**
	 * Left edge within the line. right acts as the available width: alignment and justification
	 * compare it with the spans' total width, which starts at 0.
	 */
	private int left;
	private int right;
	/**
	 * Absolute character range [start, end), set by setRange and moved by shift.
	 */
	private int start;
	private int end;
	/** when set, a segment aligned to both sides is laid out without justification */
	private boolean justify = false;
	
	/**
	 * Owning line, set by TextLine.setSegments; getParentTextBottom needs it.
	 */
	private TextLine line;
	private List<TextSpan> spans = new ArrayList<TextSpan>();
	/**
	 * Span width without trailing whitespace; fullWidth includes it. Both are set by layout.
	 */
	private float visibleWidth;
	private float fullWidth;
	
	public TextSegment(int left, int right) {
		this.left = left;
		this.right = right;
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
	public void shift(int offset) {
		start += offset;
		end += offset;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setRight(int right) {
		this.right = right;
	}

	/**
	 * Indexes up to start give the first span's left, and indexes at or past end give the last
	 * span's right edge. Any other index gives the containing span's left plus the offset inside
	 * that span.
	 */
	float offsetOfIndex(int index, LayoutContext info, ImageLoader imgLoader) {
		if (index <= getStart()) {
			return getFirstSpan().getLeft();
		}
		if (index < getEnd()) {
			TextSpan found = null;
			for (TextSpan span : spans) {
				if (span.containsPosition(index)) {
					found = span;
					break;
				}
			}
			float x = found.getXAt(index, info, imgLoader);
			return found.getLeft() + x;
		} else {
			TextSpan span = getLastSpan();
			float spanLeft = span.getLeft();
			// getHeight() serves as the span's horizontal extent here, as in layoutJustified,
			// where lefts are rebuilt by summing it.
			return spanLeft + span.getHeight();
		}
	}
	
	TextSpan getFirstSpan() {
		return ArrayUtils.first(spans);
	}
	
	TextSpan getLastSpan() {
		return ArrayUtils.last(spans);
	}

	/**
	 * Returns null when no span contains index.
	 */
	TextSpan findSpan(int index) {
		for (TextSpan span : spans) {
			if (span.containsPosition(index)) {
				return span;
			}
		}
		return null;
	}
	
	/**
	 * Uses the same nearest-span search as TextLine.indexAtX, on span extents: ties go to the
	 * later span, and x is made relative to the chosen span.
	 */
	int indexAtX(float x, LayoutContext info, ImageLoader imgLoader) {
		TextSpan finalSpan = null;
		float minDiff = Float.MAX_VALUE;
		for (int i = 0; i < spans.size(); i++) {
			TextSpan span = spans.get(i);
			float spanLeft = span.getLeft();
			float spanRight = spanLeft + span.getHeight();
			if (x >= spanLeft && x < spanRight) {
				finalSpan = span;
				break;
			} else {
				float diff = Math.min(Math.abs(spanLeft - x), 
						Math.abs(spanRight - x));
				if (diff <= minDiff) {
					minDiff = Math.min(diff, minDiff);
					finalSpan = span;
				}
			}
		}
		return finalSpan.getOffsetAt(x - finalSpan.getLeft(), info, imgLoader);
	}
	
	void setJustify(boolean justify) {
		this.justify  = justify;
	}

	void layoutSpans(char[] text, float[] advances, int noWrapHeight,
                     boolean[] breakAfters, boolean[] whitespaces, RunProperties[] runs, int baseOffset, Paragraph.Align align) {
		// BOTH justifies unless the justify flag is set. DISTRIBUTE marks every character as a
		// break, so spare width is spread between all characters. Every other alignment uses plain
		// layout.
		if (align == Paragraph.Align.BOTH) {
			if (justify) {
				layoutPlain(text, advances, noWrapHeight, whitespaces, runs, 
						baseOffset, align);
			} else {
				layoutJustified(text, advances, noWrapHeight, breakAfters, 
						whitespaces, runs, baseOffset, align);
			}
		} else if (align == Paragraph.Align.DISTRIBUTE) {
			boolean[] allBreaks = new boolean[breakAfters.length];
			Arrays.fill(allBreaks, true);
			layoutJustified(text, advances, noWrapHeight, allBreaks, 
					whitespaces, runs, baseOffset, align);
		} else {
			layoutPlain(text, advances, noWrapHeight, whitespaces, runs, baseOffset, 
					align);
		}
	}
	
	/**
	 * Builds spans run by run. A span ends at the segment end, at the run end, or just before a
	 * tab. Span ranges are stored relative to start, and x positions begin at 0.
	 */
	private void layoutPlain(char[] text, float[] advances, int noWrapHeight,
			boolean[] whitespaces, RunProperties[] runs, int baseOffset, Paragraph.Align align) {
		spans.clear();
		float curX = 0;
		float trailingTabWidth = 0;
		for (int lineOffset = start; lineOffset < end;) {
			// The run covering lineOffset comes from the per-character runs array, so every index
			// in [start, end) needs an entry.
			RunProperties run = runs[lineOffset - baseOffset];
			int runOffset = run.getStart();
			int runEnd = run.getEnd();
			int spanStart = Math.max(lineOffset, runOffset);
			int spanEnd = Math.min(end, runEnd);

			int i = lineOffset;
			boolean hasTab = false;
			float height = 0f;
			for (; i < spanEnd; i++) {
				if (text[i - baseOffset] == '\t') {
					if (i == lineOffset) {
						// a leading tab forms its own span up to the next tab stop
						lineOffset++;
						// A tab span's width is the distance from curX to the next tab stop, not
						// the tab's advance.
						height = TextRunMeasurer.roundToTabStop(curX) - curX;
						hasTab = true;
						spanEnd = lineOffset;
					} else {
						// A later tab ends the span; the next pass starts at the tab and makes it
						// a span of its own.
						spanEnd = i;
						lineOffset = i;
					}
					break;
				} else {
					height += advances[i - baseOffset];
				}
			}
			for (int j = spanStart; j < spanEnd; j++) {
				// Tracks the width of whitespace at the end of the text so far, and any
				// non-whitespace resets it: advances 10,10,10,10 with the last two as whitespace
				// give 20.
				trailingTabWidth = whitespaces[j - baseOffset] ? 
						advances[j - baseOffset] + trailingTabWidth : 0;
			}
			TextSpan span = new TextSpan(run, this, spanStart - start, spanEnd - start,
                    curX, height, noWrapHeight, hasTab);
			addSpan(span);
			curX += height;
			lineOffset = spanEnd;
		}
		fullWidth = curX;
		visibleWidth = fullWidth - trailingTabWidth;
		// Alignment shifts spans by the gap between right and the visible width, so trailing
		// whitespace does not push text left: right 500 and visible 300 shift by 200 for RIGHT and
		// by 100 for CENTER. Other alignments leave spans where they are.
		if (align == Paragraph.Align.RIGHT) {
			float alignGap = right - visibleWidth;
			for (TextSpan span : spans) {
				span.shiftLeft(alignGap);
			}
		} else if (align == Paragraph.Align.CENTER) {
			float alignGap = (right - visibleWidth) / 2;
			for (TextSpan span : spans) {
				span.shiftLeft(alignGap);
			}
		} 
	}
	
	private void layoutJustified(char[] text, float[] advances, int noWrapHeight,
			boolean[] breakAfters, boolean[] whitespaces, RunProperties[] runs, 
			int baseOffset, Paragraph.Align align) {
		boolean hasTab = false;
		for (int i = start; i < end; i++) {
			if (text[i - baseOffset] == '\t') {
				hasTab = true;
			}
		}
		if (!hasTab) {
			spans.clear();
			float curX = 0;
			float trailingTabWidth = 0;
			TextSpan lastSegment = null;
			// Each break-after character becomes its own one-character marked span, and the text
			// between breaks forms unmarked spans that never cross a run boundary.
			for (int lineOffset = start; lineOffset < end;) {
				RunProperties run = runs[lineOffset - baseOffset];
				int runStart = run.getStart();
				int runEnd = run.getEnd();
				int spanStart = Math.max(lineOffset, runStart);
				int spanEnd = Math.min(end, runEnd);
				
				float width = 0f;
				boolean isMarked = false;
				int i = lineOffset;
				for (; i < spanEnd; i++) {
					if (breakAfters[i - baseOffset]) {
						if (i == lineOffset) {
							// a break character at the start forms its own marked span
							lineOffset++;
							spanEnd = lineOffset;
							width += advances[i - baseOffset];
							isMarked = true;
							i = lineOffset;
						} else {
							// A break found later ends the current span before it; the next pass
							// starts at the break and marks it.
							spanEnd = i;
							lineOffset = i;
						}
						break;
					} else {
						width += advances[i - baseOffset];
					}
				}
				// At this point i is the span's end, so the trailing-whitespace count covers
				// exactly the span's characters.
				for (int j = spanStart; j < i; j++) {
					trailingTabWidth = whitespaces[j - baseOffset] ? 
							advances[j - baseOffset] + trailingTabWidth : 0;
				}
				TextSpan segment = new TextSpan(run, this, spanStart - start, i - start, 
                        curX, width,
                        noWrapHeight,
                        false);
				segment.setMarked(isMarked);
				// lastSegment remembers the last unmarked span, so marks after the final word,
				// such as trailing spaces, are not widened.
				if (!isMarked) {
					lastSegment = segment;
				}
				curX += width;
				addSpan(segment);
				lineOffset = spanEnd;
			}
			float correction = 0f;
			int tabCount = 0;
			for (TextSpan span : spans) {
				if (span == lastSegment) {
					break;
				}
				if (span.isMarked()) {
					tabCount++;
				}
			}
			// The gap between right and the visible width is shared equally by the marked spans
			// before lastSegment: right 300, visible 260 and 4 marks grow each by 10. A negative
			// gap leaves widths unchanged. Lefts are then rebuilt by summing the extents.
			if (tabCount != 0) {
				visibleWidth = curX - trailingTabWidth;
				correction = (right - visibleWidth) / tabCount;
				if (correction > 0) {
					for (TextSpan span : spans) {
						if (span == lastSegment) {
							break;
						}
						if (span.isMarked()) {
							span.growHeight(correction);
						}
					}
				}
				curX = 0;
				for (TextSpan span : spans) {
					span.setLeft(curX);
					curX += span.getHeight();
				}
				fullWidth = curX;
			} else {
				// With no marked span before the last word, nothing is widened.
				fullWidth = curX;
				visibleWidth = curX - trailingTabWidth;
			}
		} else {
			// lines containing tabs fall back to plain layout
			layoutPlain(text, advances, noWrapHeight, whitespaces, runs, baseOffset, 
					align);
		}
	}
	
	void addSpan(TextSpan span) {
		spans.add(span);
	}

	void setLine(TextLine line) {
		this.line = line;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	
	/**
	 * true includes trailing whitespace, as TextLine uses for hit testing; false leaves it out, as
	 * used for content width.
	 */
	float getWidth(boolean withTrailingTab) {
		return withTrailingTab ? fullWidth : visibleWidth;
	}

	/**
	 * The list itself, which later layout clears and refills; TextLine.draw iterates it.
	 */
	List<TextSpan> getSpans() {
		return spans;
	}

	public int getParentTextBottom() {
		// Needs setLine to have run, since it reads the owning line.
		return line.getTextBottom();
	}

	@Override
	public String toString() {
		return String.format("{cp:[%d_%d),left:%d,width:%d/%d,spans:%s}", 
				start, end, left, 0, right, spans.toString());
	}
}
