/*
 * Stands in a layout line for a line break or an empty paragraph's end mark. It occupies the given
 * character range and width but paints nothing; drawing only records its bounds.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Paint;

class BreakItem extends LayoutItem {

	private com.lanrobex.edit.rtf.rendering.entity.ParagraphItem entity = null;

	public BreakItem(com.lanrobex.edit.rtf.rendering.entity.ParagraphItem entity, int begin, int end, float x, float width, Paint paint) {
		this.entity = entity;
		this.offsetX = x;
		this.width = width;
		startIndex = begin;
		endIndex = end;
	}

	public void draw(Canvas canvas, float x, float y, float maxAscent) {
		layoutBounds(x, y, maxAscent);
	}

	public com.lanrobex.edit.rtf.rendering.entity.ParagraphItem getEntity() {
		return entity;
	}

	/**
	 * A break contributes a single zero-width slot.
	 */
	protected float[] getCharWidths() {
		return new float[] { 0 };
	}
}
