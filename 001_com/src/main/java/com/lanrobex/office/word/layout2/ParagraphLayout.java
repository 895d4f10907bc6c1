/*
 * Lays out, hit-tests and draws one paragraph as a list of TextLine rows. addLine appends rows and
 * grows the extent; layoutContent later remeasures the paragraph with CharMetrics and hands the
 * arrays to layoutLines, which relayouts each existing row and recomputes extent and offset. Caret
 * placement, selection rectangles, position lookup and drawing all search this row list, so they
 * rely on rows having been added first.
 */
package com.lanrobex.office.word.layout2;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.content.Paragraph;
import com.lanrobex.office.word.content.TextRange;
import com.lanrobex.office.word.content.TextStyle;
import com.lanrobex.office.word.layout.LayoutItem;
import com.lanrobex.office.word.layout.LayoutNode;
import com.lanrobex.office.word.layout.LayoutPaint;
import com.lanrobex.office.word.layout.RangeSearch;
import com.lanrobex.office.word.util.ArrayUtils;
import com.lanrobex.office.word.view.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ParagraphLayout extends LayoutItem {

	/**
	 * Rows in vertical order, searched by y through RangeSearch.findIndex.
	 */
	private final List<TextLine> lines;

	private Paragraph paragraph;

	private int[] tabStops;

	public ParagraphLayout(Paragraph paragraph) {
		this.lines = new ArrayList<TextLine>();
		this.paragraph = paragraph;
	}

	/**
	 * Drops the spans of every fragment while keeping rows and fragments.
	 */
	@Override
	public void onLayoutChanged() {
		for (TextLine line : lines) {
			for (LineSegment frag : line.getSegments()) {
				frag.getSpans().clear();
			}
		}
	}

	public void reset() {
		lines.clear();

		setOffset(0);
		setExtent(0);

		this.tabStops = null;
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
	public void shift(int move) {
		paragraph.shift(move);
		for (TextLine line : lines) {
			line.shift(move);
		}
	}

	public Paragraph getParagraph() {
		return paragraph;
	}

	@Override
	public int measure(int scrollX, int scrollY, ContentSource content, ImageLoader loader) {
		int index = RangeSearch.findIndex(scrollY, lines);

		TextLine line = lines.get(index);

		return line.getOffsetAt(scrollX - line.getLeft(), content, loader);
	}

	@Override
	public void draw(int cp, Rect bounds, ContentSource content, ImageLoader loader) {
		TextLine line = null;
		if (cp <= getStart()) {
			line = getFirstLine();
		} else if (cp >= getEnd()) {
			line = getLastLine();
		} else {
			for (TextLine l : lines) {
				if (l.overlaps(cp)) {
					line = l;
					break;
				}
			}

		}

		bounds.left = bounds.right = (int) (line.getLeft() + line.measureAt(cp, content, loader));
		bounds.top = line.getTop();
		bounds.bottom = line.getTop() + line.getExtent();
	}

	@Override
	public void highlight(TextRange range, List<Rect> rects, ContentSource content, ImageLoader loader) {
		if (overlaps(range)) {
			for (TextLine line : lines) {
				if (line.overlaps(range)) {
					for (LineSegment frag : line.getSegments()) {
						if (!frag.overlaps(range)) {
							continue;
						}
						int top = 0;
						int lineHeight = line.getExtent();

						// Both ends are relative to the fragment; the rectangle is then moved by
						// row and fragment left and by paragraph plus row top.
						int start = (int) frag.measureAt(range.getStart(), content, loader);
						int end = (int) frag.measureAt(range.getEnd(), content, loader);

						Rect r = new Rect(start, top, end, top + lineHeight);
						int fragLeft = frag.getLeft();
						int lineLeft = line.getLeft();
						r.offset(lineLeft + fragLeft, getTop() + line.getTop());
						rects.add(r);
					}
				}
			}
			// the paragraph mark after the last line is highlighted as well
			if (range.getEnd() >= getEnd()) {
				TextLine lastLine = getLastLine();
				LineSegment lastFrag = lastLine.getLastSegment();

				int top = 0;
				int lineHeight = lastLine.getExtent();

				// The paragraph mark's rectangle starts at the range end and is as wide as the
				// loading drawable.
				int start = (int) lastFrag.measureAt(range.getEnd(), content, loader);
				int imgWidth = loader.getLoadingDrawable().getIntrinsicWidth();
				int end = start + imgWidth;

				Rect r = new Rect(start, top, end, top + lineHeight);
				int fragLeft = lastFrag.getLeft();
				int lineLeft = lastLine.getLeft();
				r.offset(lineLeft + fragLeft, getTop() + lastLine.getTop());
				rects.add(r);
			}
		}
	}

	/**
	 * Copies exactly nine entries; a shorter array makes arraycopy throw
	 * IndexOutOfBoundsException.
	 */
	public void setTabStops(int[] tabStops) {
		this.tabStops = new int[9];
		System.arraycopy(tabStops, 0, this.tabStops, 0, this.tabStops.length);
	}

	public TextLine getFirstLine() {
		return ArrayUtils.first(lines);
	}

	public TextLine getLastLine() {
		return ArrayUtils.last(lines);
	}

	/**
	 * Metrics are applied before the row joins the list, then its extent is added to the
	 * paragraph's.
	 */
	public void addLine(TextLine line, TextMetrics metrics) {
		line.layoutMetrics(metrics, paragraph);
		lines.add(line);
		setExtent(getExtent() + line.getExtent());
	}

	/**
	 * Rows keep their ranges and are only relayouted. Extent becomes the sum of row extents and
	 * offset the left indent plus the widest row, so indent 20 with rows 100 and 140 wide gives
	 * 160.
	 */
	public void layoutLines(char[] chars, float[] widths, boolean[] breakAfter, boolean[] breakBefore,
			TextStyle[] runs) {

		int stop = 0;
		int lineWidth = 0;
		for (TextLine line : lines) {
			line.relayout(chars, widths, breakAfter, breakBefore, runs, paragraph.getStart(), paragraph.getAlignment());
			stop += line.getExtent();
			lineWidth = Math.max(line.getWidth(), lineWidth);
		}
		setOffset(paragraph.getLeftIndentPx() + lineWidth);
		setExtent(stop);
	}

	@Override
	public List<LayoutNode> getChildren() {
		List<LayoutNode> children = new ArrayList<LayoutNode>();
		children.addAll(lines);
		return Collections.unmodifiableList(children);
	}

	@Override
	public int getHeight() {
		return getLastLine().getBottom();
	}

	@Override
	public void setLineCount(int line) {
		getLastLine().setBottom(line);
	}

	@Override
	public void draw(Canvas canvas, LayoutPaint paint, ContentSource content, ImageLoader loader) {

		Rect screen = canvas.getClipBounds();
		int startLine = RangeSearch.findIndex(screen.top, lines);
		int endLine = RangeSearch.findIndex(screen.bottom, lines);

		int start = paragraph.getStart();
		int end = paragraph.getEnd();
		// Fetch content
		CharSequence text = content.getTextRange(start, end);
		TextStyle prevRun = null;

		for (int i = startLine; i <= endLine; i++) {
			TextLine line = lines.get(i);
			// the list label is drawn left of the first line
			if (paragraph.hasOutlineLevel()) {
				if (i == 0) {
					String outline = content.getTextAt(start, tabStops);
					paragraph.getCharStyle().applyToPaint(content, paint);
					float tmp = CharMetrics.snapToGrid(paint.measureText(outline));
					LineSegment firstFrag = line.getFirstSegment();
					int lineLeft = line.getLeft();
					// The label ends at the first fragment's left edge: a label measuring 40 snaps
					// to 60 and starts 60 to the left.
					float fragLeft = lineLeft + firstFrag.getLeft() - tmp;
					canvas.drawText(outline, fragLeft, line.getBaseline(), paint);
				}
			}

			prevRun = line.draw(canvas, content, loader, text, start, end, prevRun, paint);

			if (i == lines.size() - 1 && loader != null) {
				// The loading drawable sits just right of the last span, its bottom on the
				// baseline.
				LineSegment frag = line.getLastSegment();
				LayoutSegment lastSpan = frag.getLastSpan();
				int fragLeft = frag.getLeft();
				int lineLeft = line.getLeft();
				float right = (lineLeft + fragLeft) + lastSpan.getLeft() + lastSpan.getWidth();

				Drawable drawable = loader.getLoadingDrawable();
				drawable.setBounds((int) right, line.getBaseline() - drawable.getIntrinsicHeight(),
						(int) right + drawable.getIntrinsicWidth(), line.getBaseline());
				drawable.draw(canvas);
			}

		}

	}

	@Override
	public void layout(ContentSource content, ImageLoader loader) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void layoutContent(ContentSource content, ImageLoader loader) {
		CharMetrics metrics = new CharMetrics();
		metrics.measure(content, loader, paragraph.getStart(), paragraph.getEnd());
		layoutLines(metrics.getChars(), metrics.getWidths(), metrics.getBreakAfter(), metrics.getBreakBefore(),
				metrics.getRuns());
	}

}
