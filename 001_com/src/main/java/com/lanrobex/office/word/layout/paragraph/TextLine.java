/*
 * Lays out and draws one line of a paragraph as a group of horizontal TextSegments. measureLine
 * turns font metrics and the paragraph's spacing rule into a line height with equal gaps above and
 * below it. applyMetrics stores those values and must run before getBaseTop, getMiddleY or draw,
 * because they read the stored metrics. setSegments gives the segments to the line and links each
 * one back to it, and layout drops empty segments and asks each remaining one to place its spans.
 * draw walks segments and spans to paint highlights, text, inline shapes, underlines and emphasis
 * marks, and returns the last run style it applied so the caller can pass it to the next line.
 */
package com.lanrobex.office.word.layout.paragraph;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.wio.docmodel.geometry.util.ShapeAroundType;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.content.DrawableContent;
import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.PlainTextDrawable;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.content.Shape;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.layout.AbstractLayoutBox;
import com.lanrobex.office.word.layout.AbstractShapeDrawable;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.GroupShapeDrawable;
import com.lanrobex.office.word.layout.LayoutObject;
import com.lanrobex.office.word.layout.ScaleProvider;
import com.lanrobex.office.word.layout.PathShapeDrawable;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TextLine extends AbstractLayoutBox {
	private int paragraphStart;
	private int left;
	private List<TextSegment> segments = new ArrayList<TextSegment>();

	/**
	 * Filled by applyMetrics from measureLine: the text line height, then the gaps above and below
	 * it.
	 */
	private int lineHeight;
	private int topSpacing;
	private int bottomSpacing;
	/**
	 * Set by layoutSegments to the last segment's left plus its visible width, or 0 when there are
	 * no segments.
	 */
	private int contentWidth;
	private TextMetrics metrics;
	/**
	 * When set, layout flags the last segment so that BOTH alignment lays it out plainly.
	 */
	private boolean justifyLast = false;
	private Paragraph.Align align;
	private LayoutContext layoutInfo2;

	/**
	 * Measures the line height and the spacing above and below a line.
	 * <p>
	 * If <code>arr</code> is not null, it receives the line height, the
	 * spacing before and the spacing after.
	 * 
	 * @return the total line height, which
	 * is the sum of <code>before + line height + after</code>.
	 */
	public static int measureLine(TextMetrics metrics, Paragraph paragraph, int[] arr) {
		// The line height is never below an 18-point floor, converted by pointsToTwips.
		final int defaultMin = UnitConverter.pointsToTwips(18);
		final int lineHeight = Math.max(metrics.top + metrics.bottom + metrics.leading, defaultMin);
		
		final Paragraph.LineSpacingRule lineSpacingRule = paragraph.getLineSpacingRule();
		int totalHeight;
		// FIXED can only enlarge the line. MULTIPLIER scales and rounds to nearest, so line height
		// 400 with multiplier 1.5 gives 600. Any other rule gives 0, which falls into the
		// minimum-gap case below.
		if (lineSpacingRule == Paragraph.LineSpacingRule.FIXED) {
			totalHeight = Math.max(lineHeight, paragraph.getFixedLineSpacing());
		} else if (lineSpacingRule == Paragraph.LineSpacingRule.MULTIPLIER) {
			totalHeight = (int) (.5f + lineHeight * paragraph.getLineMultiplier());
		} else {
			totalHeight = 0;
		}
		
		// Extra space is split evenly above and below the text, and integer division drops an odd
		// unit: a target of 605 for a 400 line gives gaps of 102 and a result of 604.
		final int space = (totalHeight - lineHeight) / 2;
		final int gap;
		// Gaps below 2, including negative ones when the target is smaller than the line, become 2
		// on each side, so FIXED 300 for a 400 line returns 404.
		if (space < 2) {
			gap = 2;
			totalHeight = lineHeight + 4;
		} else {
			gap = space;
		}
		
		if (arr != null) {
			arr[0] = lineHeight;
			arr[1] = gap;
			arr[2] = gap;
		}

		// The total is rebuilt from the gaps, so it always equals before + line height + after.
		return gap + (lineHeight + gap);
	}

	public TextLine(int paraStart, int left) {
		paragraphStart = paraStart;
		this.left = left;
	}

	@Override
	public boolean isGroup() {
		return true;
	}

	@Override
	public int getStart() {
		// Start and end come from the first and last segment, so they need the line to hold at
		// least one segment.
		return ArrayUtils.first(segments).getStart();
	}

	@Override
	public int getEnd() {
		return ArrayUtils.last(segments).getEnd();
	}

	@Override
	public void shift(int offset) {
		// Moves each segment's character range by offset; screen positions are not changed.
		for (TextSegment seg : segments) {
			seg.shift(offset);
		}
	}

	int getContentWidth() {
		return contentWidth;
	}

	/**
	 * Maps a character index to an x inside the line. Indexes before the line use the first
	 * segment, and indexes at or past its end use the last one, which clamps further. The result
	 * is the segment's left plus the offset inside it, without the line's own left.
	 */
	float offsetOfIndex(int index, LayoutContext info, ImageLoader imgLoader) {
		TextSegment seg = null;
		if (index <= getStart()) {
			seg = getFirstSegment();
		} else if (index < getEnd()) {
			for (TextSegment candidate : segments) {
				if (candidate.containsPosition(index)) {
					seg = candidate;
					break;
				}
			}
		} else {
			seg = getLastSegment();
		}
		float x = seg.offsetOfIndex(index, info, imgLoader);
		return seg.getLeft() + x;
	}

	/**
	 * A segment whose full width, trailing whitespace included, covers x wins at once. Otherwise
	 * the segment with the nearest edge is used, and ties go to the later one: segments [0,100)
	 * and [200,300) with x=150 pick the second. x is then made relative to that segment.
	 */
	int indexAtX(float x, LayoutContext info, ImageLoader imgLoader) {
		TextSegment finalSeg = null;
		float minDiff = Float.MAX_VALUE;
		for (int i = 0; i < segments.size(); i++) {
			TextSegment seg = segments.get(i);
			int segLeft = seg.getLeft();
			int segRight = segLeft + (int) seg.getWidth(true);
			if (x >= segLeft && x < segRight) {
				finalSeg = seg;
				break;
			} else {
				float diff = Math.min(Math.abs(segLeft - x), Math.abs(segRight - x));
				if (diff <= minDiff) {
					minDiff = Math.min(diff, minDiff);
					finalSeg = seg;
				}
			}
		}
		return finalSeg.indexAtX(x - finalSeg.getLeft(), info, imgLoader);
	}

	public List<TextSegment> getSegments() {
		// Read-only view; callers replace segments through setSegments.
		return Collections.unmodifiableList(segments);
	}

	public TextSegment getFirstSegment() {
		return ArrayUtils.first(segments);
	}

	public TextSegment getLastSegment() {
		return ArrayUtils.last(segments);
	}

	int getLeft() {
		return left;
	}

	/**
	 * Text starts below the top gap, measured from getX() and getHeight() of the base box, and
	 * draw uses it as the top of every span rectangle.
	 */
	int getTextTop() {
		return getX() + getHeight() + topSpacing;
	}

	public int getTextBottom() {
		return getTextTop() + getLayoutInfo().getX();
	}

	/**
	 * Bottom of the text area, measured back from getRight() past getBaseline() and the bottom
	 * gap; draw uses it as the bottom of span rectangles.
	 */
	int getContentBottom() {
		return getRight() - getBaseline() - bottomSpacing;
	}

	/**
	 * The baseline used by draw, one descent above the content bottom; needs applyMetrics to have
	 * run.
	 */
	int getBaseTop() {
		return getContentBottom() - metrics.descent;
	}

	/**
	 * Half a descent below the baseline; underlines of runs that are not subscript are drawn here.
	 */
	int getMiddleY() {
		return getBaseTop() + metrics.descent / 2;
	}

	@Override
	public int getWidth() {
		// Sums getHeight(), both gaps, the line height and getBaseline(); layoutSegments passes
		// this value to each segment as its no-wrap size.
		return getHeight() + topSpacing + lineHeight + bottomSpacing
				+ getBaseline();
	}

	/**
	 * Keeps the metrics for baseline placement and caches the split computed by measureLine; the
	 * total that measureLine returns is not stored.
	 */
	public void applyMetrics(TextMetrics metrics, Paragraph p) {
		this.metrics = metrics;
		// 0: line height, 1: before spacing, 2: after spacing
		int[] temp = new int[3];
		measureLine(this.metrics, p, temp);
		lineHeight = temp[0];
		topSpacing = temp[1];
		bottomSpacing = temp[2];
	}

	public void setJustifyLast(boolean justify) {
		justifyLast = justify;
	}

	/**
	 * Copies the references so later changes to segs do not affect the line, and points each
	 * segment back at this line so getParentTextBottom can reach it.
	 */
	public void setSegments(List<TextSegment> segs) {
		segments.clear();
		segments.addAll(segs);
		for (TextSegment seg : segments) {
			seg.setLine(this);
		}
	}

	/**
	 * Empty segments are dropped before layout, and justifyLast then flags whichever segment is
	 * last after that removal.
	 */
	public void layout(char[] text, float[] advances, boolean[] breakAfters,
			boolean[] whitespaces, RunProperties[] runs, int baseOffset, Paragraph.Align align) {
		// remove stale segments
		Iterator<TextSegment> segItr = segments.iterator();
		while (segItr.hasNext()) {
			TextSegment seg = segItr.next();
			if (seg.isEmpty()) {
				segItr.remove();
			}
		}
		if (justifyLast) {
			ArrayUtils.last(segments).setJustify(true);
		}
		this.align = align;
		layoutSegments(text, advances, breakAfters, whitespaces, runs, baseOffset);
	}

	/**
	 * Lays out each segment's spans in order. Only the last segment sets contentWidth: a last
	 * segment at 300 with 120 visible gives 420.
	 */
	void layoutSegments(char[] text, float[] advances, boolean[] breakAfters,
			boolean[] whitespaces, RunProperties[] runs, int baseOffset) {
		float segLeft = 0f;
		for (TextSegment seg : segments) {
			seg.layoutSpans(text, advances, getWidth(), breakAfters,
					whitespaces, runs, baseOffset, align);
			segLeft = seg.getLeft();
			segLeft = segLeft + seg.getWidth(false);
		}
		contentWidth = (int)segLeft;
	}

	/**
	 * Draws a line of text.
	 *
	 * @return the run properties of the last drawn span
	 */
	public RunProperties draw(Canvas canvas, LayoutContext info,
			ImageLoader imgLoader, CharSequence text, int baseOffset,
			int parStart, RunProperties lastRun, DrawPaint paint) {
		// lastRun carries the style already on paint. When it is set, metrics are measured up
		// front so spans that reuse that run still have segMetrics.
		for (TextSegment seg : segments) {
			TextMetrics segMetrics = null;
			if (lastRun != null) {
				segMetrics = TextMetrics.measure(paint);
			}
			// The baseline and underline height are shared by every span in the segment.
			final int baseTop = getBaseTop();
			final int middleY = getMiddleY();

			for (TextSpan span : seg.getSpans()) {
				// Span rectangles use canvas coordinates, adding the line left, segment left and
				// span left; the width is the span's integer extent.
				int left = getLeft() + seg.getLeft() + (int) span.getLeft();
				Rect rect = new Rect(left, getTextTop(), left
						+ span.getIntHeight(),
						getContentBottom());

				RunProperties curRun = span.getRun();
				int bgColor = curRun.getEffectiveHighlight();
				// The highlight fills the span rectangle only when it differs from the paint's
				// background and no override color is active; the run's text color is then
				// restored for the glyphs.
				if (paint.bgColor != bgColor && !paint.useOverrideColor) {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(bgColor);
					canvas.drawRect(rect, paint);
					paint.setColor(curRun.getEffectiveColor());
				}
				// Style and metrics are applied again only when the run changes, because
				// consecutive spans of one run share the paint settings.
				boolean same = (curRun == lastRun);
				if (!same) {
					curRun.applyStyle(info, paint);
					segMetrics = TextMetrics.measure(paint);
				}
				int y = baseTop;
				// Superscript raises and subscript lowers the baseline; a subscript also moves its
				// underline to half a descent below the shifted baseline.
				if (curRun.isSuperscript()) {
					y -= curRun.getSuperscriptOffset();
				}
				int middleDecY = middleY;
				if (curRun.isSubscript()) {
					y += curRun.getSubscriptOffset();
					middleDecY = segMetrics.descent / 2 + y;
				}

				// Space runs draw a DrawableContent whose bottom sits on the baseline, reaching up
				// by the run's getRangeEnd() and right by getRangeStart().
				if (span.isSpaceRun()) {
					Rect bounds = new Rect(rect.left,
							y - curRun.getRangeEnd(), rect.left
									+ curRun.getRangeStart(), y);
					DrawableContent content = new DrawableContent(span, info, imgLoader);
					content.setBounds(bounds);
					content.draw(canvas);
				} else if (span.isFloating()) {
					// Floating spans draw the document shape whose id is the run's group id, with
					// the bottom of its bounding box on the baseline.
					Shape shape = info.getDocument().getShape(curRun.getGroupId());
					float x = 0;
					float y2 = 0;
					ScaleProvider scale = AbstractShapeDrawable
							.createIdentityScale();
					ShapeAroundType aroundType = shape.getAroundType();
					// Every wrap type uses the span's left except TopAndBottom, which keeps the
					// shape's own X offset.
					switch (aroundType) {
					case Inline:
					case Square:
					case Tight:
					case Through:
						x = rect.left;
						y2 = y - shape.getBoundingBox().height;
						break;
					case TopAndBottom:
						x = shape.getOffsetX();
						y2 = y - shape.getBoundingBox().height;
						break;
					case LineInTextBelow:
					case FloatOverText:
						x = rect.left;
						y2 = y - shape.getBoundingBox().height;
						break;
					}
					LayoutObject bgShape = null;
					// The shape's recorded position adds the layout box's X to y2, while drawing
					// uses x and y2 directly.
					shape.setWordPosition(x, getLayoutInfo().getX() + y2);
					if (shape.isSingle()) {
						bgShape = new PathShapeDrawable(shape,
								info.getDocument(), imgLoader, scale, false,
								x, y2);
					} else if (shape.isGroup()) {
						bgShape = new GroupShapeDrawable(shape,
								info.getDocument(), imgLoader, scale, false,
								x, y2);
					}
					bgShape.draw(canvas);
				} else if (!span.isLastOfLine()) {
					PlainTextDrawable drawable = PlainTextDrawable.getInstance();
					drawable.setup(span, paint, text, baseOffset, y);
					drawable.setBounds(rect);
					drawable.draw(canvas);
				}

				// Draw underlines

				if (curRun.hasUnderlineType()) {
					LinePainter painter = LinePainter.getInstance();
					painter.setStyleColor(curRun.getUnderlineType(),
							curRun.getCharacterSpacing());
					painter.drawHorizontal(canvas, rect.left, middleDecY, rect
							.width());
				}
				// Emphasis uses hairlines (stroke width 0) drawn without antialiasing, half an
				// x-height above the baseline. Dot emphasis draws one line; other emphasis draws
				// two lines, one unit either side. Afterwards style and stroke width are restored
				// and antialiasing is switched back on.
				if (curRun.hasEmphasis()) {
					Paint.Style oldStyle = paint.getStyle();
					float oldStrokeWidth = paint.getStrokeWidth();
					paint.setAntiAlias(false);
					paint.setStyle(Paint.Style.STROKE);
					paint.setStrokeWidth(0f);
					int em = y - segMetrics.xHeight / 2;

					if (curRun.isDotEmphasis()) {
						canvas.drawLine(rect.left, em, rect.right, em, paint);
					} else {
						canvas.drawLine(rect.left, em - 1, rect.right, em - 1,
								paint);
						canvas.drawLine(rect.left, em + 1, rect.right, em + 1,
								paint);
					}
					paint.setAntiAlias(true);
					paint.setStyle(oldStyle);
					paint.setStrokeWidth(oldStrokeWidth);
				}
				// Hidden text is marked once per run change with the loader's broken-image
				// drawable, centered on the span's left edge and hanging below the baseline.
				if (!same && curRun.isHidden()) {
					Drawable d = imgLoader.getBrokenDrawable();
					int intWidth = d.getIntrinsicWidth();
					int intHeight = d.getIntrinsicHeight();
					int bleft = rect.left - intWidth / 2;
					d.setBounds(bleft, y, bleft + intWidth, y + intHeight);
					d.draw(canvas);
				}
				lastRun = curRun;
			}
		}
		// The caller can pass this run to the next line's draw so that an unchanged style is not
		// applied again.
		return lastRun;
	}



	public void setLayoutInfo(LayoutContext layoutInfo) {
		this.layoutInfo2 = layoutInfo;
	}

	@Override
	public String toString() {
		// The final deleteCharAt removes the trailing comma, or the colon of "segments:" when
		// there are no segments.
		StringBuilder b = new StringBuilder("Line[" + "top:" + getX()
				+ ",mParaStart:" + paragraphStart + ",mLeft:" + left
				+ ",mHeight:" + getWidth() + ",segments:");
		for (TextSegment seg : segments) {
			b.append(seg).append(",");
		}
		b.deleteCharAt(b.length() - 1);
		b.append("]");
		return b.toString();
	}

}
