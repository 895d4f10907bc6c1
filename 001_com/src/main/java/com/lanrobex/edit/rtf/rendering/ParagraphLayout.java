/*
 * Collects the items of one line of a paragraph and then draws it. addItem places items left to
 * right, each at the line's running width, and limitLineHeight keeps the tallest height.
 * layoutLine then moves the canvas pen down to the baseline, aligns and indents the line, and
 * draws a list marker on marked lines. It then draws the items and registers the row with the page
 * unless drawing offscreen.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.lanrobex.edit.rtf.rendering.entity.Paragraph;

import java.util.ArrayList;

/**
 * This class represents a row of a paragraph.
 */
public class ParagraphLayout {

	/**
	 * Running line width, which is also the offset given to the next item.
	 */
	float width = 0; // x
	float lineHeightLimit = 0;

	private boolean endsParagraph = false;
	ArrayList<LayoutItem> items = new ArrayList<LayoutItem>();

	/**
	 * The top paragraph.
	 */
	private Paragraph paragraph;

	/**
	 * The page holding all the elements.
	 */
	private Page page;

	/**
	 * Bounds of this row, set by {@link #layoutLine(DocumentCanvas, Page)}.
	 */
	Rect bounds;

	public ParagraphLayout(Paragraph paragraph) {
		this.paragraph = paragraph;
	}

	public void markEndOfParagraph() {
		endsParagraph = true;
	}

	public int getListNumber() {
		return paragraph.getIndex();
	}

	public void setPage(Page page) {
		this.page = page;
	}

	public Rect getBounds() {
		return bounds;
	}

	public void addItem(LayoutItem item) {
		items.add(item);
		width += item.width;
	}

	public void limitLineHeight(float height) {
		lineHeightLimit = height > lineHeightLimit ? height : lineHeightLimit;
	}

	/**
	 * Layout this row.
	 * @param canvas The canvas to draw on.
	 * @param page The page belongs to.
	 */
	public void layoutLine(DocumentCanvas canvas, Page page) {

		int top = canvas.getY();

		// The pen moves down by half a font size plus the line height to reach the baseline.
		canvas.advanceY(RenderConstants.defaultFontSize / 2);
		canvas.advanceY(lineHeightLimit);

		float x = canvas.getX(), y = canvas.getY();

		if (paragraph.getAlignment() != Paragraph.Alignment.LEFT) {
			float rest = 0;
			for (LayoutItem item : items) {
				rest += item.width;
			}

			// The indent counts toward the width being centred or right-aligned. Example: with
			// content width 400, items 100 and indent 20, centring adds 140 and the indent then
			// adds 20.
			float totalWidth = rest + paragraph.getSpaceBefore() * RenderConstants.maxIndent;

			if (paragraph.getAlignment() == Paragraph.Alignment.CENTER) {
				x += (page.getContentWidth() - totalWidth) / 2;
			} else if (paragraph.getAlignment() == Paragraph.Alignment.RIGHT) {
				x += page.getContentWidth() - totalWidth;
			}
		}

		x += paragraph.getSpaceBefore() * RenderConstants.maxIndent;

		if (endsParagraph) {
			Paint stroker = new Paint(Paint.ANTI_ALIAS_FLAG);
			stroker.setColor(Color.BLACK);
			stroker.setStyle(Paint.Style.FILL);
			// Page-break-before paragraphs get a text label of their space-after value followed by
			// a period; other paragraphs get a filled circle of radius 3.
			if (paragraph.isPageBreakBefore()) {
				stroker.setTextSize(lineHeightLimit * 0.75F);
				canvas.getDrawCanvas().drawText(paragraph.getSpaceAfter() + ".", x - RenderConstants.maxIndent, y, stroker);
			} else {
				Path path = new Path();
				path.addCircle(x - 2 * RenderConstants.maxIndent / 3, y - lineHeightLimit / 2, 3, Path.Direction.CW);
				canvas.getDrawCanvas().drawPath(path, stroker);
			}
		}

		int left = (int) x;

		int maxEndX = left;

		for (LayoutItem item : items) {
			item.draw(canvas.getDrawCanvas(), x, y, lineHeightLimit);
			float endX = x + item.offsetX + item.width;
			if (endX > maxEndX)
				maxEndX = (int) endX;

			if (!canvas.isOffscreen()) {
				canvas.ensureStrokePaint(item.getBounds());
			}
		}
		canvas.advanceY(RenderConstants.defaultFontSize / 2);
		int bottom = canvas.getY();
		// Bounds run from the pen top before the line to after the bottom padding, and across to
		// the furthest item end.
		bounds = new Rect(left, top, maxEndX, bottom);
		if (!canvas.isOffscreen()) {
			page.addRow(this);
		}
	}

}
