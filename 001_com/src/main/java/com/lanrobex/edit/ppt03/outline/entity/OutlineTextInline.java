/*
 * Draws characters startChar up to endChar of one outline text run as a single segment at the
 * canvas cursor and remembers how wide each glyph is. drawOutline measures every character with
 * the run's plain or bold paint and places the glyphs one after another on a baseline one font
 * size below the cursor. It then stores the covered rectangle. locateCharOffest reads those widths
 * and that rectangle, so drawOutline must run before it.
 */
package com.lanrobex.edit.ppt03.outline.entity;

import android.graphics.Rect;
import android.text.TextPaint;

import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlineCanvas;
import com.lanrobex.edit.ppt03.outline.rendering.PPTOutlinePage;

public class OutlineTextInline extends OutlineInline {

	private int startChar, endChar;

	private OutlineTextRun textRun;

	private boolean isBold = false;

	private float[] widths;

	private Rect inlineRegion;

	public OutlineTextInline(OutlineTextRun textRun, int startChar, int endChar, boolean isBold) {
		super();
		this.textRun = textRun;
		this.startChar = startChar;
		this.endChar = endChar;
		this.isBold = isBold;
	}

	public int getStartChar() {
		return startChar;
	}

	public int getEndChar() {
		return endChar;
	}

	@Override
	public Rect drawOutline(PPTOutlineCanvas pptCanvas,PPTOutlinePage page) {
		String drawTextString = getDrawingString();
		this.widths = new float[endChar - startChar];
		TextPaint textPaint = this.textRun.getTextPaint(isBold);
		textPaint.getTextWidths(drawTextString, widths);
		int startX = pptCanvas.getCurrentX();
		int startY = pptCanvas.getCurrentY();

		this.inlineRegion = new Rect();

		int len = this.endChar - this.startChar;
		float actualStartX = startX;
		startY += OutlineRun.DEFAULT_OUTLINE_FONTSIZE;
		float sum = 0;
		float pos[] = new float[len * 2];
		// Positions are stored as x,y pairs. With a start x of 100 and widths 10 and 12, the
		// glyphs sit at x 100 and 110, and the segment ends at 122.
		for (int i = 0; i < len; i++) {
			pos[i * 2] = actualStartX + sum;
			pos[i * 2 + 1] = startY;
			sum += widths[i];
		}

		int width = 0;
		for (int i = 0; i < widths.length; i++) {
			width += widths[i];
		}
		this.inlineRegion.left = startX;
        inlineRegion.right = startX+width;
        inlineRegion.top = startY-OutlineRun.DEFAULT_OUTLINE_FONTSIZE;
        inlineRegion.bottom = startY;

        String textPart=getDrawingString();
		pptCanvas.getCanvas().drawPosText(textPart, pos, textPaint);
		return inlineRegion;
	}

	public String getDrawingString() {
		return textRun.getSubString(startChar, endChar);
	}

	/**
	 * Returns the offset of the character whose right edge lies closest to x, together with that
	 * character's left x. For example, with a start of 100, widths 10 and 12, and x 111, the right
	 * edges are 110 and 122. The first edge is closer, so the result is startChar and 100.
	 */
	public int[] locateCharOffest(float x) {
		int i;
		int startX =this.inlineRegion.left;
		int closestDistance = this.inlineRegion.width();
		int closestPosition = 0;
		int currentX = startX;
		for (i = 0; i < this.widths.length; i++) {
			currentX += widths[i];
			if (closestDistance > Math.abs(currentX - x)) {
				closestDistance = Math.abs(currentX - (int) x);
				closestPosition = i;
			}
		}
		int left = startX;
		for (i = 0; i < closestPosition; i++) {
			left += widths[i];
		}
		return new int[] { startChar + closestPosition, left };
	}

	public OutlineTextRun getTextRun() {
		return textRun;
	}

	public float[] getWidths() {
		return this.widths;
	}

	public Rect getBounds() {
		return this.inlineRegion;
	}
}
