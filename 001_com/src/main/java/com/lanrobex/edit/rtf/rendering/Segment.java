/*
 * Base type for one horizontal piece of a line. A piece spans the range [startIndex, endIndex) of
 * its element, sits leftOffset pixels from the line's left edge, and has bounds that are set only
 * when it is drawn.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanrobex.edit.rtf.rendering.entity.Element;

abstract class Segment {
	float leftOffset;
	float width;
	int startIndex;
	int endIndex;
	Rect bounds;

	public abstract void draw(Canvas canvas, float left, float baseline, float height);

	/**
	 * Returns the x position for the cursor and writes the offset within the segment to offset[0];
	 * -1 means before the segment.
	 */
	protected abstract int hitTestX(float x, int[] offset);

	public abstract Element getEntity();

	public Rect getBounds() {
		return bounds;
	}

	protected abstract float[] getCharWidths();

	public int getStartOffset() {
		return getEntity().getIndex();
	}

	protected void updateBounds(float left, float baseline, float height) {
		float l = left + leftOffset;
		// Right and bottom are inclusive edges. Example: left 10, leftOffset 5 and width 20 give l
		// = 15 and r = 34.
		float r = l + width - 1;
		float t = baseline - height - LayoutConstants.LINE_PADDING / 2;
		float b = baseline + LayoutConstants.LINE_PADDING / 2 - 1;

		this.bounds = new Rect((int) l, (int) t, (int) r, (int) b);
	}
}
