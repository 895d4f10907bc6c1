/*
 * Holds the text lines of one paragraph and answers position queries on them: caret rectangles,
 * selection rectangles, the span at a character position and the character at an x offset.
 * Character positions come from the paragraph, so shift moves the paragraph and every line
 * together. layoutContent measures the paragraph's characters with a TextRunMeasurer and hands the
 * arrays to each line already added through addLine. It then stores the widest content plus left
 * indent as the start index and the summed line getWidth() values as the end index. render draws
 * only the lines inside the canvas clip, with the list label before the first line.
 */
package com.lanrobex.office.word.layout.paragraph;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.content.LayoutContext;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.Position;
import com.lanrobex.office.word.content.RunProperties;
import com.lanrobex.office.word.layout.AbstractLayoutItem;
import com.lanrobex.office.word.layout.DrawPaint;
import com.lanrobex.office.word.layout.Indexed;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ParagraphLayout extends AbstractLayoutItem {

	private final List<TextLine> lines = new ArrayList<TextLine>();
	private Paragraph paragraph;
	private int[] positions;

	public ParagraphLayout(Paragraph paragraph) {
		this.paragraph = paragraph;
	}

	/**
	 * Clear the spans of all text segments
	 */
	@Override
	public void refresh() {
		for (TextLine line : lines) {
			for (TextSegment segment : line.getSegments()) {
				segment.getSpans().clear();
			}
		}
	}

	public void reset() {
		lines.clear();
		setStartIndex(0);
		setEndIndex(0);
		positions = null;
	}

	@Override
	public int getStart() {
		return paragraph.getStart();
	}

	@Override
	public int getEnd() {
		return paragraph.getEnd();
	}

	@Override
	public void shift(int d) {
		paragraph.shift(d);
		for (TextLine line : lines) {
			line.shift(d);
		}
	}

	public Paragraph getParagraph() {
		return paragraph;
	}

	@Override
	public int computeLineBreak(int x, int lineIndex, LayoutContext layout, ImageLoader img) {
		// The line is found through Indexed.IndexFinder, and x is made relative to that line's
		// left edge before the line looks up the character index.
		final TextLine line = lines.get(Indexed.IndexFinder.find(lineIndex, lines));
		return line.indexAtX(x - line.getLeft(), layout, img);
	}

	@Override
	public void drawItem(int index, Rect outarea, LayoutContext layout, ImageLoader img) {
		// Positions at or before the paragraph start use the first line, and positions at or past
		// its end use the last line. Anything between uses the first line that contains it, and if
		// no line does, the rectangle is left untouched.
		TextLine line;
		if (index <= getStart())
			line = getFirstLine();
		else if (index < getEnd()) {
			line = null;
			for (TextLine item : lines)
				if (item.containsPosition(index)) {
					line = item;
					break;
				}
		} else
			line = getLastLine();

		if (null != line) {
			TextSpan span = null;
			for (TextSegment seg : line.getSegments()) {
				if (seg.containsPosition(index)) {
					span = seg.findSpan(index);
					break;
				}
			}
			// The caret rectangle has zero width at the position's offset and spans from
			// line.getX() down by the line's getWidth().
			outarea.left = outarea.right = (int) (line.getLeft() + line.offsetOfIndex(index, layout, img));
			outarea.top = line.getX();
			outarea.bottom = outarea.top + line.getWidth();
			// When a span is found, the top moves down so only the span's ascent above the bottom
			// is covered; for example, top 100, line width 20 and ascent 14 give top 106.
			if (null != span) {
				int top = outarea.top;
				outarea.top = top + outarea.height() - span.getAscent();
			}
		}
	}

	@Override
	public void collectRects(Position Position, List<Rect> rects, LayoutContext layout, ImageLoader drawableCache) {
		if (!overlaps(Position))
			return;

		for (TextLine line : lines) {
			if (!line.overlaps(Position))
				continue;

			for (TextSegment seg : line.getSegments()) {
				if (!seg.overlaps(Position))
					continue; // skip segments outside the range

				int height = line.getWidth();
				// Offsets are measured inside the segment, so the rectangle is then moved by the
				// line and segment left edges and by the paragraph and line vertical positions.
				int left = (int) seg.offsetOfIndex(Position.getStart(), layout, drawableCache);
				int right = (int) seg.offsetOfIndex(Position.getEnd(), layout, drawableCache);
				Rect r = new Rect(left, 0, right, height);
				r.offset(line.getLeft() + seg.getLeft(), getX() + line.getX());
				rects.add(r);
			}
		}

		// A range reaching the paragraph end gets one more rectangle, as wide as the error
		// drawable, placed just after the end offset in the last segment of the last line.
		if (Position.getEnd() >= getEnd()) {
			TextLine line = getLastLine();
			TextSegment seg = line.getLastSegment();

			int height = line.getWidth();
			int left = (int) seg.offsetOfIndex(Position.getEnd(), layout, drawableCache);
			int right = left + drawableCache.getErrorDrawable().getIntrinsicWidth();
			Rect r = new Rect(left, 0, right, height);
			r.offset(line.getLeft() + seg.getLeft(), getX() + line.getX());
			rects.add(r);
		}
	}

	/**
	 * Copies exactly the first nine entries, so the argument must hold at least nine values or
	 * arraycopy throws; later changes to the argument do not reach this layout.
	 */
	public void setPositions(int[] positions) {
		this.positions = new int[9];
		System.arraycopy(positions, 0, this.positions, 0, this.positions.length);
	}

	public TextLine getFirstLine() {
		return ArrayUtils.first(lines);
	}

	public TextLine getLastLine() {
		return ArrayUtils.last(lines);
	}

	/**
	 * Metrics are applied before the line is stored, and the end index becomes the right edge of
	 * the line added most recently.
	 */
	public void addLine(TextLine line, TextMetrics metrics) {
		line.applyMetrics(metrics, paragraph);
		lines.add(line);
		line.setLayoutInfo(this);
		getEndIndex();
		setEndIndex(line.getRight());
	}

	public void layoutLines(char[] chars, float[] widths,
			boolean[] breakAfter, boolean[] whitespace, RunProperties[] runs) {
		int justifiedWidth = 0;
		int totalHeight = 0;
		// Only lines already added are laid out; the measured arrays start at the paragraph start,
		// which is passed along with the alignment.
		for (TextLine line : lines) {
			line.layout(chars, widths, breakAfter, whitespace, runs, paragraph
					.getStart(), paragraph.getAlign());
			totalHeight += line.getWidth();
			justifiedWidth = Math.max(line.getContentWidth(), justifiedWidth);
		}
		setStartIndex(justifiedWidth + paragraph.getLeftIndent());
		setEndIndex(totalHeight);
	}

	@Override
	public int getY() {
		return getLastLine().getBaseTop();
	}

	@Override
	public void setBaseline(int y) {
		getLastLine().setBaseline(y);
	}

	@Override
	public void render(Canvas canvas, DrawPaint paint, LayoutContext layout,
			ImageLoader drawableCache) {
		RunProperties lastAnchor = null;
		final Rect clip = canvas.getClipBounds();
		// Only the lines from the one found at the clip top through the one found at the clip
		// bottom are drawn.
		final int topIndex = Indexed.IndexFinder.find(clip.top, lines);
		final int bottomIndex = Indexed.IndexFinder.find(clip.bottom, lines);
		int paraStart = paragraph.getStart();
		int paraEnd = paragraph.getEnd();
		CharSequence text = layout.getText(paraStart, paraEnd);
		for (int i = topIndex; i <= bottomIndex; i++) {
			TextLine line = lines.get(i);
			// The list label is drawn once, on the first line. It starts at the first span's left
			// edge minus its measured width rounded up to the next multiple of 30, so it ends
			// before the text.
			if (paragraph.hasOutlineLevel() && i == 0) {
				final String listText = layout.getListText(paraStart, positions);
				paragraph.getNumbering().applyStyle(layout, paint);
				float tab = TextRunMeasurer.roundToTabStop(paint.measureText(listText));
				final TextSegment seg = line.getFirstSegment();
				float x = line.getLeft() + seg.getLeft() + seg.getFirstSpan().getLeft() - tab;
				canvas.drawText(listText, x, line.getBaseTop(), paint);
			}
			// Each line receives the anchor returned by the previous line, which carries it across
			// the paragraph.
			lastAnchor = line.draw(canvas, layout, drawableCache, text, paraStart, paraEnd, lastAnchor,
					paint);
			// Draw Error Indicator if load failed.
			if (i == lines.size() - 1 && drawableCache != null) {
				// On the last line, the error drawable sits on the baseline, starting at the last
				// span's left plus its height.
				TextSegment textSegment = line.getLastSegment();
				TextSpan textSpan = textSegment.getLastSpan();
				float leftOfString = line.getLeft() + textSegment.getLeft() + textSpan.getLeft() + textSpan.getHeight();
				Drawable drawable = drawableCache.getErrorDrawable();
				drawable.setBounds((int) leftOfString, line.getBaseTop() - drawable.getIntrinsicHeight(), (int) leftOfString + drawable.getIntrinsicWidth(), line.getBaseTop());
				drawable.draw(canvas);
			}
		}
	}

	@Override
	public void layoutContent(LayoutContext layout, ImageLoader loader) {
		TextRunMeasurer measurer = new TextRunMeasurer();
		measurer.measure(layout, loader, paragraph.getStart(),
				paragraph.getEnd());
		layoutLines(measurer.getChars(), measurer.getWidths(), measurer
				.getBreakAfter(), measurer.getWhitespace(), measurer.getRuns());
	}

	@Override
	public TextSpan createSplitResult(int cp, LayoutContext layout, ImageLoader drawable) {
		// Picks the line the same way drawItem does, then returns the span that contains cp in the
		// first segment containing it, or null when no line, segment or span matches.
		TextLine line;
		if (cp <= getStart()) {
			line = getFirstLine();
		} else if (cp < getEnd()) {
			line = null;
			for (TextLine l : lines) {
				if (l.containsPosition(cp)) {
					line = l;
					break;
				}
			}
		} else {
			line = getLastLine();
		}

		if (line != null) {
			for (TextSegment seg : line.getSegments()) {
				if (seg.containsPosition(cp)) {
					for (TextSpan run1 : seg.getSpans()) {
						if (run1.containsPosition(cp)) {
							return run1;
						}
					}
					break;
				}
			}
		}

		return null;
	}

}
