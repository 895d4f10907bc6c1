/*
 * Base for the pieces of a laid-out line. Each piece holds its width, its offset from the line
 * start and a character range of its entity, and sets hit bounds while drawing.
 */
package com.lanrobex.edit.rtf.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Represents a layout element which occupies some width.
 */
abstract class LayoutItem {

	float width;
	float offsetX;
	int startIndex;
	int endIndex;
	Rect bounds;

	public abstract com.lanrobex.edit.rtf.rendering.entity.ParagraphItem getEntity();

	public abstract void draw(Canvas canvas, float x, float y, float lineHeight);

	public Rect getBounds() {
		return bounds;
	}

	protected abstract float[] getCharWidths();

	public int getLength() {
		return this.endIndex - this.startIndex;
	}

	/**
	 * Bounds extend half a default font size above the line height and below the baseline,
	 * matching the padding ParagraphLayout.layoutLine adds around each line.
	 */
	protected void layoutBounds(float x, float y, float lineHeight) {
		float left = x + this.offsetX;
		float right = left + this.width - 1;
		float top = y - lineHeight - RenderConstants.defaultFontSize / 2;
		float bottom = y + RenderConstants.defaultFontSize / 2 - 1;
		bounds = new Rect((int) left, (int) top, (int) right, (int) bottom);
	}
}
