/*
 * Places one ImageRun in a layout line as a single-character slot. It draws the run's bitmap
 * scaled into the rectangle the run computes for the item's position and width.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

class ImageItem extends LayoutItem {

	private com.lanrobex.edit.rtf.rendering.entity.ImageRun imageEntity = null;
	private Paint paint;

	public ImageItem(com.lanrobex.edit.rtf.rendering.entity.ImageRun entity, float x, float width, Paint paint) {
		this.imageEntity = entity;
		offsetX = x;
		this.width = width;
		this.paint = paint;
		startIndex = 0;
		endIndex = 1;
	}

	public void draw(Canvas canvas, float leftX, float topY, float maxAscent) {
		Rect rect = imageEntity.computeRect((int) (offsetX + leftX), (int) (topY), (int) width);
		// A missing bitmap leaves a gap, but the bounds are still recorded.
		if (imageEntity.getBitmap() != null)
			canvas.drawBitmap(imageEntity.getBitmap(), null, rect, paint);

		layoutBounds(leftX, topY, maxAscent);
	}

	public com.lanrobex.edit.rtf.rendering.entity.ParagraphItem getEntity() {
		return imageEntity;
	}

	/**
	 * Reads bounds, so it is valid only after draw has run.
	 */
	protected float[] getCharWidths() {
		return new float[] { bounds.width() };
	}
}
