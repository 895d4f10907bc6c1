/*
 * Lays out one visual line of a paragraph: Paragraph feeds text runs to addInline, which fits as
 * many characters as the remaining width allows and records each fitted slice as an
 * InlineDrawable. The returned index tells Paragraph where the run stopped, so it can draw this
 * line and continue on a new one. draw then shifts the line by alignment, draws the bullet on the
 * first line, and places slices left to right on a shared baseline.
 */
package com.lanrobex.edit.ppt07.rendering.entity.element;

import android.graphics.Canvas;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Iterator;

public class Linedrawable extends DrawableElement {
	public static final int ADD_RESULT_ALL = 0;
	public static final int ADD_RESULT_PART = 1;
	public static final int ADD_RESULT_FAIL = 2;
	ArrayList<InlineDrawable> inlineDrawables = new ArrayList<InlineDrawable>();
	int remainingWidth;
	int index;
	int maxHeight;
	int maxWidth;
	int left;
	int top;

	/**
	 * Available width is the paragraph width minus left margin, indent and bullet width, e.g. 500
	 * - 20 - 10 - 30 = 440; maxWidth starts at the bullet width so alignment counts the bullet.
	 */
	public Linedrawable(Paragraph parent, int index) {
		super(parent);
		this.remainingWidth = parent.getWidth() - parent.getMarL()
				- parent.getIndent() - (int) parent.getBulletWidth();
		this.index = index;
		this.maxWidth = (int) parent.getBulletWidth();
		this.maxHeight = 0;
	}

	public int addInline(TextRun textRun, int startChar) {
		TextPaint textPaint = textRun.getStyledTextPaint();
		String text = textRun.getTextString();
		int textLen = text.length();
		if (textLen == 0) {
			return startChar;
		}
		float textHeight = textPaint.getTextSize();
		float[] measuredWidth = new float[1];
		// breakText returns how many characters from startChar fit in remainingWidth, so the count
		// is turned into an absolute index below.
		int measureEnd = textPaint.breakText(text, startChar, textLen, true,
				remainingWidth, measuredWidth);
		measureEnd += startChar;

		if (measureEnd == startChar) {
			// On an empty line, one character is forced even if it overflows, so layout always
			// makes progress. This path does not change remainingWidth.
			if (inlineDrawables.size() == 0) {
				if (maxHeight < textHeight)
					maxHeight = (int) textHeight;
				// No space for render InlineDrawable
				// this occurs when font size too big and line is too short
				measureEnd = startChar + 1;
				float measuredOneCharWidth = textPaint.measureText(text,
						startChar, measureEnd);
				InlineDrawable inline = new InlineDrawable(this, textRun,
						startChar, measureEnd);
				inline.setDimension((int) (measuredOneCharWidth),
						(int) textHeight);
				maxWidth += (measuredOneCharWidth);
				inlineDrawables.add(inline);
			}
		} else if (measureEnd == textLen) {
			// InlineDrawable can draw all of text
			if (maxHeight < textHeight)
				maxHeight = (int) textHeight;
			maxWidth += (measuredWidth[0]);
			remainingWidth -= (int) measuredWidth[0];
			InlineDrawable inline = new InlineDrawable(this, textRun, startChar,
					measureEnd);
			inline.setDimension((int) measuredWidth[0], (int) textHeight);
			inlineDrawables.add(inline);
		} else {
			// InlineDrawable cannot draw all of text but still can draw part
			// of them
			if (maxHeight < textHeight)
				maxHeight = (int) textHeight;
			maxWidth += (measuredWidth[0]);
			remainingWidth -= (int) measuredWidth[0];
			InlineDrawable inline = new InlineDrawable(this, textRun, startChar,
					measureEnd);
			inline.setDimension((int) measuredWidth[0], (int) textHeight);
			inlineDrawables.add(inline);
		}
		// When the line already has slices and nothing fits, startChar comes back unchanged, which
		// tells Paragraph to start a new line.
		startChar = measureEnd;
		return startChar;
	}

	public boolean isEmpty() {
		return inlineDrawables.size() == 0;
	}

	@Override
	public void draw(int startX, int startY, Canvas page) {
		System.out.println("line: " + index + " startX: " + startX);
		// The baseline is lowered by the tallest slice's text size, so the line's top sits at
		// startY.
		int y = startY + maxHeight;
		int pAligment = this.getAlignment();
		Paragraph parent = (Paragraph) this.parent;
		// alignment: 0 and 1 left-based, 2 center, 3 right
		if (index == 0
				&& (pAligment == 1 || pAligment == 0)) {
			Paragraph p = (Paragraph) this.parent;
			startX += (p.getIndent() + p.getMarL());
		}
		// Centering shifts by half the unused width, e.g. paragraph width 400 and maxWidth 300
		// give 50; right alignment shifts by all of it.
		if (pAligment == 2) {
			int Cparent = this.parent.getWidth();
			startX += ((Cparent - this.maxWidth) / 2);
		} else if (this.parent.getAlignment() == 3) {
			startX += this.parent.getWidth() - this.maxWidth;
		}
		// The bullet uses the first slice's paint and is skipped when the line has no slices.
		if (index == 0) {
			String bullet = parent.getBullet();
			if (bullet != null && inlineDrawables.size() > 0) {
				TextPaint tPaint = inlineDrawables.get(0).geTextRun()
						.getStyledTextPaint();
				page.drawText(bullet, (float) startX, y, tPaint);
			}
		}
		// Every line is shifted by the bullet width, so continuation lines line up with the text
		// after the bullet.
		startX += parent.getBulletWidth();
		Iterator<InlineDrawable> iterator = inlineDrawables.iterator();
		int currentX = startX;
		while (iterator.hasNext()) {
			InlineDrawable tempIt = iterator.next();
			tempIt.draw(currentX, y, page);
			currentX += tempIt.getWidth();
		}
	}
}
