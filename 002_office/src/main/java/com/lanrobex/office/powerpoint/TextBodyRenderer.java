package com.lanrobex.office.powerpoint;

import android.graphics.Canvas;

/**
 * Draws the laid-out text of a text body inside its shape's bounds.
 */
public class TextBodyRenderer extends BorderRendererBase {

	public TextBodyRenderer(IntRect bounds, TextMetrics2 textMetrics, TextRope layout, TextSource textSource,
			ThemeColorProvider themeColors, StyleHierarchy styles) {
		super(bounds, textMetrics, layout, textSource, themeColors, styles);
	}

	/**
	 * Draws the lines from the one that holds startOffset with the text area's top left corner at
	 * x, y; the area keeps the same distance to the right edge of the bounds as x to the left one.
	 */
	public void render(int x, int y, int startOffset, Canvas canvas) {
		this.canvas = canvas;
		int inset = Math.max(0, x - bounds.getLeft());
		drawLines(table, 0, startOffset, x, y, bounds.getWidth() - 2 * inset, canvas);
	}
}
