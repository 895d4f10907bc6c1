/*
 * Represents one laid-out line at a given index and left x, made of LineSegments that each carry
 * their own horizontal origin. layoutMetrics must run before layout or drawing, because it sets
 * the metrics and leading that getExtent, getBaseline and the text bounds read. setSegments
 * attaches the segments, and relayout drops empty ones, marks the last one on trailing lines, and
 * lays each out with the paragraph alignment. measureAt and getOffsetAt convert between character
 * positions and line x by adding each segment's getStart2 to span offsets. draw paints each span
 * in turn and threads the last applied TextStyle through calls so that the paint is restyled only
 * when the run changes.
 */
package com.lanrobex.office.word.layout2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.wio.util.UnitConverter;
import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.layout.LayoutNode;
import com.lanrobex.office.word.layout.LayoutPaint;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Text run broken to one or more LineSegments.
 */
public class TextLine extends LayoutNode {

	private static final boolean DEBUG = false;

	/**
	 * Minimum line height, converted with UnitConverter.toScaledPoints before use.
	 */
	private static final int MIN_LINE_HEIGHT = 18;
	private static final int MIN_LEADING = 2;

	private int index;
	private int left;
	/**
	 * Set by layoutText to the end x of the last segment's visible text.
	 */
	private int height;
	private List<LineSegment> runs = new ArrayList<LineSegment>();
	private boolean trailing = false;
	private TextMetrics metrics;
	/**
	 * lineHeight and the two leadings are filled by layoutMetrics from measureLine.
	 */
	private int lineHeight;
	private int leadingTop;
	private int leadingBottom;
	private Paragraph.Align align;

	public static int measureLine(TextMetrics metrics, Paragraph style,
			int[] segs) {

		// Natural height is top plus bottom plus leading, raised to at least the scaled minimum.
		// FIXED expects the larger of that and the fixed pixel spacing, and MULTIPLIER expects the
		// rounded product. Half the surplus goes above and half below, never less than MIN_LEADING
		// each. Example: lineHeight 20 with multiplier 1.5 expects 30, giving leading 5 and height
		// 30; under any other rule the expected height is 0, so leading becomes 2 and height 24.
		// segs, when given, needs room for three entries.
		int lineHeight = metrics.top + metrics.bottom + metrics.leading;
		lineHeight = Math.max(lineHeight, UnitConverter
				.toScaledPoints(MIN_LINE_HEIGHT));

		int height = 0;
		int leading = 0;
		int expectHeight = 0;
		Paragraph.LineSpacingRule lineAboveRule = style.getLineSpacingRule();

		// Other rules leave the expected height at 0, so the minimum leading
		// applies
		if (lineAboveRule == Paragraph.LineSpacingRule.FIXED) {
			expectHeight = Math.max(lineHeight, style.getLineSpacingFixedPx());
		} else if (lineAboveRule == Paragraph.LineSpacingRule.MULTIPLIER) {
			expectHeight = (int) (lineHeight * style.getLineSpacingMultiplier() + 0.5f);
		}

		leading = (expectHeight - lineHeight) / 2;
		if (leading < MIN_LEADING) {
			leading = MIN_LEADING;
			height = lineHeight + 2 * leading;
		} else {
			height = lineHeight + 2 * leading;
		}

		if (segs != null) {
			segs[0] = lineHeight;
			segs[1] = leading;
			segs[2] = leading;
		}

		return height;
	}

	public TextLine(int index, int x) {
		this.index = index;
		this.left = x;
	}

	@Override
	public boolean isLine() {
		return true;
	}

	int getIndex() {
		return index;
	}

	@Override
	public int getStart() {
		// Requires at least one segment; start and end come from the first and last segments.
		return ArrayUtils.first(runs).getStart();
	}

	@Override
	public int getEnd() {
		return ArrayUtils.last(runs).getEnd();
	}

	@Override
	public void shift(int n) {
		for (final LineSegment s : runs) {
			s.shift(n);
		}
	}

	int getHeight() {
		return height;
	}

	/**
	 * Measure at character position.
	 */
	float measureAt(final int chpos, final ContentSource cs,
			final ImageLoader loader) {

		// Picks the segment the same way LineSegment.measureAt picks a span, then adds that
		// segment's origin to the in-segment offset.
		LineSegment segment = null;
		if (chpos <= getStart()) {
			segment = getFirstSegment();
		} else if (chpos < getEnd()) {
			for (LineSegment s : runs) {
				if (s.containsPosition(chpos)) {
					segment = s;
					break;
				}
			}
		} else { // trailing
			segment = getLastSegment(); // Use last passed char
		}
		float pos = segment.measureAt(chpos, cs, loader);
		return segment.getStart2() + pos;
	}

	/**
	 * Hit test, return character offset.
	 */
	int getOffsetAt(float x, final ContentSource cs, final ImageLoader loader) {
		int offset = 0;

		// Chooses the segment containing x, or else the nearest one, with ties going to the later
		// segment. The right edge uses the full width including trailing characters, truncated to
		// an int. x is then made segment-relative for hitTest.
		LineSegment segment = null;
		float dist = Float.MAX_VALUE;
		for (int i = 0, s = runs.size(); i < s; i++) {
			LineSegment span = runs.get(i);
			int left = span.getStart2();
			int right = left + (int) span.getWidth(true);

			if (x >= left && x < right) {
				segment = span;
				break;
			} else { // Find the nearest
				float closer = Math.min(Math.abs(left - x),
						Math.abs(right - x));
				if (closer <= dist) {
					segment = span;
					dist = Math.min(closer, dist);
				}
			}
		}
		x -= segment.getStart2();
		offset = segment.hitTest(x, cs, loader);
		return offset;
	}

	public List<LineSegment> getSegments() {
		// Callers get a read-only view; the list can be changed only through setSegments.
		return Collections.unmodifiableList(runs);
	}

	/**
	 * Return first segment in line.
	 */
	public LineSegment getFirstSegment() {
		return ArrayUtils.first(runs);
	}

	/**
	 * Return last segment in line.
	 */
	public LineSegment getLastSegment() {
		return ArrayUtils.last(runs);
	}

	/**
	 * Mark this line as trailing. The last segment of a trailing line is not
	 * justified.
	 */
	public void setTrailing(boolean trailing) {
		this.trailing = trailing;
	}

	public void layoutMetrics(TextMetrics metrics, Paragraph draw) {
		this.metrics = metrics;
		int[] heights = new int[3];
		TextLine.measureLine(this.metrics, draw, heights);
		this.lineHeight = heights[0];
		this.leadingTop = heights[1];
		this.leadingBottom = heights[2];
	}

	/**
	 * Perform line layout.
	 */
	public void relayout(final char[] buf, final float[] runWidths,
			final boolean[] breakBefore, final boolean[] breakAfter,
			final TextStyle[] attrbuf, int off, Paragraph.Align align) {

		// Clear out empty segments and fix the last segment
		for (Iterator<LineSegment> itr = runs.iterator(); itr.hasNext();) {
			LineSegment segment = itr.next();
			if (segment.isEmpty()) {
				itr.remove();
			}
		}
		if (trailing) {
			ArrayUtils.last(runs).setLast(true);
		}

		// Stored for layoutText, which passes it to every segment.
		this.align = align;
		layoutText(buf, runWidths, breakBefore, breakAfter, attrbuf, off);
	}

	/**
	 * Lay out each segment of the line with the paragraph alignment and
	 * record the end position of the last segment.
	 */
	void layoutText(final char[] buf, final float[] runWidths,
			final boolean[] breakBefore, final boolean[] breakAfter,
			final TextStyle[] attrbuf, int off) {
		// Each segment receives getExtent() as its left argument. After the loop, pos is the last
		// segment's origin plus its visible width; for example, origin 10 and visible width 85.6
		// give 95 after the int cast.
		float pos = 0f;

		for (LineSegment segment : runs) {
			segment.layout(buf, runWidths, getExtent(), breakBefore,
					breakAfter, attrbuf, off, align);

			pos = segment.getStart2() + segment.getWidth(false);
		}
		this.height = (int) pos;
	}

	public void setSegments(List<LineSegment> segments) {
		// Replaces the segments and points each one back at this line.
		runs.clear();
		runs.addAll(segments);

		for (LineSegment seg : runs) {
			seg.setLine(this);
		}
	}

	/**
	 * Returns text style used when method exits, to optimize application of
	 * text style.
	 */
	public TextStyle draw(final Canvas canvas, final ContentSource cs,
			final ImageLoader loader, final CharSequence buf, final int off,
			final int len, TextStyle lastRun, final LayoutPaint p) {

		for (LineSegment segment : runs) {

			// A non-null lastRun at entry means the paint already carries that run's style, so
			// metrics are measured from the paint; otherwise they are measured when the first run
			// is applied.
			TextMetrics tm = null;
			if (lastRun != null) {
				tm = TextMetrics.measure(p);
			}

			int baseline = getBaseline();
			int center = getMiddle();

			for (LayoutSegment span : segment.getSpans()) {

				// Span lefts are relative to their segment, so the line left and the segment
				// origin are added. The rectangle spans the text top to the text bottom.
				int left = getLeft() + segment.getStart2()
						+ (int) span.getLeft();
				Rect fbounds = new Rect(left, getTextTop(), left
						+ span.getIntWidth(), getTextBottom());

				TextStyle run = span.getRun();

				// Fill the highlight background
				int bgcolor = run.getEffectiveHighlight();
				// The highlight is filled only when its color differs from p.bgColor and p.italic
				// is false; the color is then reset to the run's text color.
				if (p.bgColor != bgcolor && p.italic == false) {
					p.setStyle(Paint.Style.FILL);
					p.setColor(bgcolor);
					canvas.drawRect(fbounds, p);
					p.setColor(run.getTextColor());
				}

				// Apply text style
				if (run != lastRun) {
					run.applyToPaint(cs, p);
					tm = TextMetrics.measure(p);
				}

				// yPos starts at the baseline. For bold runs it is raised by the superscript
				// offset, and for italic runs it is lowered by the subscript offset, with the
				// underline moved to half the descent below yPos.
				int yPos = baseline;
				int yOffset = center;
				if (run.isBold()) {
					yPos = (int) (baseline - run.getSuperscriptOffset());
				}
				if (run.isItalic()) {
					yPos = (int) (yPos + run.getSubscriptOffset());
					// Revise underline position
					yOffset = tm.descent / 2 + yPos;
				}

				// Draw the attached drawable
				if (span.isRunSpecial()) {

					// The drawable's bottom sits on yPos, with its width taken from getRangeStart
					// and its height from getRangeEnd. rectDst is the same size at the origin and
					// is handed to the loader.
					Rect rectSrc = new Rect(fbounds.left, yPos
							- run.getRangeEnd(), fbounds.left
							+ run.getRangeStart(), yPos);

					Rect rectDst = new Rect(0, 0, rectSrc.width(),
							rectSrc.height());
					Drawable d = loader.getDrawable(run.getScale(), rectDst, cs);

					d.setBounds(rectSrc);
					d.draw(canvas);

				} else if (!span.isLastOfRun()) {

					// Draw text, account for special rendering modes
					CharSequence text = buf;
					// Span bounds are document positions; they become buffer indexes by
					// subtracting off. When the run has super/subscript or emphasis flags, the
					// whole font name string is drawn instead.
					int start = span.getStart();
					int end = span.getEnd();

					if (run.hasSuperOrSubscript()
							|| run.hasEmphasisFlags()) {
						text = run.getFontName();
						start = 0;
						end = text.length();
					} else {
						char lastChar = buf.charAt(end - 1 - off);
						if (lastChar == '\n' || lastChar == '\uE002') {
							// Skip the trailing line break character
							end--;
						}
						start -= off;
						end -= off;
					}

					// Nothing is drawn for an empty range.
					if (end - start > 0) {
						String allcap = null;
						if (run.isHidden() || run.isDoubleStrike()) {
							// Draw the text in upper case
							allcap = text.subSequence(start, end).toString()
									.toUpperCase();
							start = 0;
							end = allcap.length();
						}

						if (run.isEmboss()) {
							// Draw the text in light gray at offset (2, 2),
							// then again in the current color at origin
							p.setStyle(Paint.Style.FILL);

							int color = p.getColor();
							p.setColor(0xffcccccc);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left + 2, yPos + 2, p);
							p.setColor(color);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left, yPos, p);
						} else if (run.isShadow()) {
							// Draw the text in black at (-1, -1), then again
							// in the current color at (0, 0)
							p.setStyle(Paint.Style.FILL);

							int color = p.getColor();
							p.setColor(0xff000000); // Use black
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left - 1, yPos - 1, p);
							p.setColor(color);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left, yPos, p);
						} else if (run.isOutline()) {
							// Draw the text in black at (1, 1), then again in
							// the current color at (0, 0)
							p.setStyle(Paint.Style.FILL);

							int color = p.getColor();
							p.setColor(0xff000000);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left + 1, yPos + 1, p);
							p.setColor(color);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left, yPos, p);
						} else if (run.isStrike()) {
							// Strike runs are drawn as 1-pixel stroked outlines.
							p.setStyle(Paint.Style.STROKE);
							p.setStrokeWidth(1.0f);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left, yPos, p);
						} else {
							p.setStyle(Paint.Style.FILL);
							canvas.drawText(allcap != null ? allcap : text,
									start, end, fbounds.left, yPos, p);
						}
					}
				}

				if (run.hasUnderline()) {
					// The underline uses the run's underline style and script offset, and spans
					// the full span width at yOffset.
					Underline u = Underline.obtain();
					u.configure(run.getUnderlineStyle(), run.getScriptOffset());
					u.draw(canvas, fbounds.left, yOffset, fbounds.width());
				}

				if (run.isSuperOrSubscript()) {
					// Anti-aliasing is off for these 1-pixel lines and is set back to true
					// afterwards. Superscript draws one line at half the x-height above yPos;
					// otherwise two lines are drawn 2 pixels apart around that height. tm must be
					// non-null here.
					p.setAntiAlias(false);
					p.setStyle(Paint.Style.STROKE);
					p.setStrokeWidth(0.0f);
					final int yOff = yPos - (tm.xHeight / 2);
					if (run.isSuperscript()) {
						canvas.drawLine(fbounds.left, yOff, fbounds.right,
								yOff, p);
					} else {
						canvas.drawLine(fbounds.left, yOff - 1, fbounds.right,
								yOff - 1, p);
						canvas.drawLine(fbounds.left, yOff + 1, fbounds.right,
								yOff + 1, p);
					}
					p.setAntiAlias(true);
				}

				// Draw a marker where an all-caps run starts
				if (lastRun != run && run.isAllCaps()) {
					// The marker is the loader's error drawable, centered horizontally on the
					// span's left edge with its top at yPos.
					Drawable d = loader.getErrorDrawable();
					int w = d.getIntrinsicWidth();
					int h = d.getIntrinsicHeight();
					int dl = fbounds.left - w / 2;
					d.setBounds(dl, yPos, dl + w, yPos + h);
					d.draw(canvas);
				}

				lastRun = run;
			}
		}
		return lastRun;
	}

	int getLeft() {
		return left;
	}

	int getTextTop() {
		// Text top is the node start plus the top margin and the top leading; text bottom is the
		// node end minus the right margin and the bottom leading.
		return getStart3() + getTopMargin() + leadingTop;
	}

	int getTextBottom() {
		return getEnd3() - getRightMargin() - leadingBottom;
	}

	int getBaseline() {
		// Baseline is one descent above the text bottom, and the middle is half a descent below
		// the baseline.
		return getTextBottom() - metrics.descent;
	}

	int getMiddle() {
		return getBaseline() + metrics.descent / 2;
	}

	@Override
	public int getExtent() {
		// Total vertical extent: margins plus both leadings plus the line height.
		return getTopMargin() + leadingTop + lineHeight + leadingBottom
				+ getRightMargin();
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("Line[");
		sb.append("top:" + getStart3());
		sb.append(",");
		sb.append("segments:");
		for (LineSegment seg : runs) {
			sb.append(seg).append(",");
		}
		// Removes the separator after the last segment; with no segments it removes the colon
		// after "segments" instead.
		sb.deleteCharAt(sb.length() - 1);
		sb.append("]");
		return sb.toString();
	}

}
