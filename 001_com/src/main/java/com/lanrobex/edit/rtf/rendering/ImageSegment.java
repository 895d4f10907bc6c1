/*
 * Lays out one image as a segment with a single position. It draws the run's bitmap into the
 * rectangle the run computes, records the segment's bounds, and maps a tap to before or after the
 * image.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lanrobex.edit.rtf.rendering.entity.Element;
import com.lanrobex.edit.rtf.rendering.entity.ImageRun;

class ImageSegment extends Segment {
	private ImageRun entity;
	private Paint paint;

	public ImageSegment(ImageRun entity, float leftOffset, float width, Paint p) {
		this.entity = entity;
		this.leftOffset = leftOffset;
		this.width = width;
		this.paint = p;
		// The range [0, 1) makes the image count as one character in line offset sums.
		startIndex = 0;
		endIndex = 1;
	}

	@Override
	public void draw(Canvas canvas, float left, float baseline, float height) {
		Rect dst = entity.getBounds((int) (left + leftOffset), (int) baseline, (int) width);

		if (entity.getBitmap() != null) {
			canvas.drawBitmap(entity.getBitmap(), null, dst, paint);
		}

		updateBounds(left, baseline, height);
	}

	@Override
	protected float[] getCharWidths() {
		// Uses the bounds set by draw, so this is valid only after the segment has been drawn.
		return new float[] { bounds.width() };
	}

	@Override
	public Element getEntity() {
		return entity;
	}

	@Override
	protected int hitTestX(float x, int[] offset) {
		int left = 0;

		// Right of the centre gives offset 0 at the right edge; otherwise -1 at the left edge,
		// which LineLayout.placeCursorAt turns into the end of the previous segment.
		if (x > bounds.centerX()) {
			offset[0] = 0;
			left = bounds.right;
		} else {
			offset[0] = -1;
			left = bounds.left;
		}

		return left;
	}
}
