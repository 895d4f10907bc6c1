/*
 * Draws an image run as one inline unit covering index range [0,1). It scales the bitmap into the
 * rectangle the run derives from position and width, then records bounds for hit testing.
 */
package com.lanrobex.edit.word.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.edit.word.rendering.entity.ImageRun;
import com.lanrobex.edit.word.rendering.entity.Run;

class InlineImageDrawable extends InlineDrawable {

	private ImageRun imageRun;
	private Paint paint;

	public InlineImageDrawable(ImageRun imageRun, float offsetX, float measuredWidth, Paint paint) {
		this.imageRun = imageRun;
		this.offsetX = offsetX;
		this.measuredWidth = measuredWidth;
		this.paint = paint;
		this.startIndex = 0;
		this.endIndex = 1;
	}

	public void draw(Canvas canvas, float startX, float startY, float maxLineHeight) {
		Rect dest = imageRun.getBorderRect((int) (startX + offsetX), (int) startY, (int) measuredWidth);
		canvas.drawBitmap(imageRun.getImage(), null, dest, paint);
		updateBounds(startX, startY, maxLineHeight);
	}

	@Override
	protected float[] getWidths() {
		float[] widths = new float[1];
		// The width comes from bounds, so draw must have run first.
		widths[0] = bounds.width();
		return widths;
	}

	@Override
	public Run getRun() {
		return imageRun;
	}

	@Override
	protected int locateCaretPositionX(float positionX, int[] inInlineDrawableOffset) {
		int result = bounds.centerX();
		if (positionX > result) {
			inInlineDrawableOffset[0] = 0;
			result = bounds.right;
		} else {
			inInlineDrawableOffset[0] = -1;
			result = bounds.left;
		}
		return result;
	}
}
