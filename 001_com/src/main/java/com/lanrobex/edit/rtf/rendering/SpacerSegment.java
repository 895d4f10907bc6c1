/*
 * A segment that takes up width but draws nothing; it only records its bounds, so hit testing and
 * cursor placement can treat it like other segments.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.lanrobex.edit.rtf.rendering.entity.Element;

class SpacerSegment extends Segment {
	private Element entity;

	public SpacerSegment(Element entity, int start, int end, float leftOffset, float width, Paint p) {
		this.entity = entity;
		this.leftOffset = leftOffset;
		this.width = width;
		this.startIndex = start;
		this.endIndex = end;
	}

	@Override
	public void draw(Canvas canvas, float left, float baseline, float height) {
		updateBounds(left, baseline, height);
	}

	@Override
	protected float[] getCharWidths() {
		return new float[] { 0 };
	}

	@Override
	public Element getEntity() {
		return entity;
	}

	@Override
	protected int hitTestX(float x, int[] offset) {
		// Every hit puts the cursor before the spacer, at its left edge.
		offset[0] = -1;
		return bounds.left;
	}

}
