/*
 * Holds a run span that paints nothing. draw only records bounds, widths report a single zero, and
 * the caret always snaps before it at its left edge.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.edit.word.rendering.entity.Run;

class InlineEmptyDrawable extends InlineDrawable {
	private Run run;

	public InlineEmptyDrawable(Run run, int charStart, int charEnd, float offsetX, float measuredWidth, Paint paint) {
		this.run = run;
		this.offsetX = offsetX;
		this.measuredWidth = measuredWidth;
		this.startIndex = charStart;
		this.endIndex = charEnd;
	}

	public void draw(Canvas canvas, float startX, float startY, float maxLineHeight) {
		updateBounds(startX, startY, maxLineHeight);
	}

	@Override
	protected float[] getWidths() {
		float[] widths = new float[1];
		widths[0] = 0;
		return widths;
	}

	@Override
	public Run getRun() {
		return run;
	}

	@Override
	protected int locateCaretPositionX(float positionX, int[] inInlineDrawableOffset) {
		inInlineDrawableOffset[0] = -1;
		return bounds.left;
	}
}
