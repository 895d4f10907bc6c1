/*
 * Draws a slice of a text entity glyph by glyph from the entity's cached character widths, then
 * adds an underline and a highlight fill as needed. The same width slice lets hitTestX find the
 * character boundary closest to a tap.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.AvoidXfermode;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Xfermode;
import android.text.TextPaint;

import com.lanrobex.edit.rtf.rendering.entity.Element;
import com.lanrobex.edit.rtf.rendering.entity.TextEntity;

class TextSegment extends Segment {
	/**
	 * Shared by every TextSegment; draw sets its colour before each use.
	 */
	static TextPaint highlightPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	static Xfermode highlightXfermode = new AvoidXfermode(Color.WHITE, 255, AvoidXfermode.Mode.TARGET);
	private TextEntity entity;
	private TextPaint textPaint;

	public TextSegment(TextEntity entity, int start, int end, float leftOffset, TextPaint textPaint, float width) {
		this.entity = entity;
		this.startIndex = start;
		this.endIndex = end;
		this.leftOffset = leftOffset;
		this.textPaint = textPaint;
		this.width = width;
	}

	@Override
	public void draw(Canvas canvas, float left, float baseline, float height) {
		float l = left + leftOffset;
		float[] charWidths = getCharWidths();
		int length = endIndex - startIndex;
		// Holds x,y pairs, one per glyph, each x the running total of the earlier widths. Example:
		// widths 6, 4 and 7 from l = 20 give x values 20, 26 and 30.
		float[] points = new float[length * 2];
		float leftchar = 0.0f;
		for (int i = 0; i < length; i++) {
			points[2 * i] = l + leftchar;
			points[2 * i + 1] = baseline;
			leftchar += charWidths[i];
		}
		canvas.drawPosText(entity.getText().substring(startIndex, endIndex), points, textPaint);

		if (entity.isUnderlined()) {
			float l1 = l;
			// The underline runs along the font's descent below the baseline, one pixel past the
			// segment width.
			float t1 = baseline + textPaint.descent();
			float r1 = l + width + 1;
			float b1 = baseline + textPaint.descent();
			canvas.drawLine(l1, t1, r1, b1, textPaint);
		}

		// Bounds must be updated before the highlight, because the highlight rectangle is taken
		// from them.
		updateBounds(left, baseline, height);

		int highlightColor = entity.getHighlightColor();
		// -1 means the entity has no highlight.
		if (-1 != highlightColor) {
			highlightPaint.setColor(highlightColor);
			highlightPaint.setXfermode(highlightXfermode);
			canvas.drawRect(this.bounds.left, this.bounds.top, this.bounds.right + 1, this.bounds.bottom,
					highlightPaint);
		}

	}

	@Override
	public Element getEntity() {
		return entity;
	}

	@Override
	protected float[] getCharWidths() {
		// Copies the entity's widths for [startIndex, endIndex); for example, start 3 and end 5
		// give orig[3] and orig[4].
		float[] orig = entity.getCharWidths();
		int length = endIndex - startIndex;
		float[] result = new float[length];
		for (int i = 0; i < length; i++) {
			result[i] = orig[startIndex + i];
		}
		return result;
	}

	@Override
	protected int hitTestX(float x, int[] offset) {
		float[] charWidths = getCharWidths();
		int index = -1;
		int left = bounds.left;
		float delta = (float) bounds.left;

		for (int i = 0; i < charWidths.length; i++) {
			delta += charWidths[i];

			if (Math.abs(delta - x) < Math.abs(left - x)) {
				left = (int) delta;
				index = i;
			}
		}

		offset[0] = index;

		return left;
	}
}
