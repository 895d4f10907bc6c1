/*
 * Draws a slice of a TextRun, placing each character at an explicit position built from the run's
 * measured character widths. It then adds an underline and a highlight as the run requests.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.text.TextPaint;

class TextItem extends LayoutItem {
	private com.lanrobex.edit.rtf.rendering.entity.TextRun textRun = null;
	private TextPaint textPaint;
	/**
	 * Static and shared by all items; its colour is set before each highlight.
	 */
	static TextPaint highlightPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

	static Xfermode avoidXfermode = new AvoidXfermode(Color.WHITE, 0xff, AvoidXfermode.Mode.TARGET);

	public TextItem(com.lanrobex.edit.rtf.rendering.entity.TextRun textRun, int begin, int end, float x, TextPaint paint, float width) {
		this.textRun = textRun;
		startIndex = begin;
		endIndex = end;
		offsetX = x;
		textPaint = paint;
		this.width = width;
	}

	public com.lanrobex.edit.rtf.rendering.entity.ParagraphItem getEntity() {
		return textRun;
	}

	public void draw(Canvas canvas, float x, float y, float maxAscent) {
		int count = endIndex - startIndex;
		float leftPart = 0;
		float base = x + offsetX;
		float[] charWidths = getCharWidths();
		float[] pos = new float[count * 2];
		for (int i = 0; i < count; ++i) {
			pos[i * 2] = base + leftPart;
			pos[i * 2 + 1] = y;
			leftPart += charWidths[i];
		}
		// Positions are x,y pairs on the same baseline, one pair per character.
		canvas.drawPosText(textRun.getText().substring(startIndex, endIndex), pos, textPaint);
		if (textRun.isUnderline()) {
			// The underline sits at the paint's descent below the baseline.
			canvas.drawLine(base, y + textPaint.descent(), base + width + 1, y + textPaint.descent(), textPaint);
		}
		layoutBounds(x, y, maxAscent);
		int highlightColor = textRun.getHighlightColor();
		// -1 is also the int value of opaque white, so a white highlight draws nothing.
		if (-1 != highlightColor) {
			highlightPaint.setColor(highlightColor);
			// Drawn after the text with an AvoidXfermode keyed on white, so the fill goes mainly
			// onto background pixels rather than over the glyphs.
			highlightPaint.setXfermode(avoidXfermode);
			canvas.drawRect(bounds.left, bounds.top, bounds.right + 1, bounds.bottom, highlightPaint);
		}
	}

	/**
	 * Copies this item's slice of the run's per-character widths, so the run's widths must cover
	 * startIndex through endIndex.
	 */
	protected float[] getCharWidths() {
		float[] allCharWidths = textRun.getCharWidths();
		int count = endIndex - startIndex;
		float[] ret = new float[count];
		for (int i = 0; i < count; ++i)
			ret[i] = allCharWidths[startIndex + i];
		return ret;
	}
}
