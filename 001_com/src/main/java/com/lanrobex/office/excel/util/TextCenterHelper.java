/*
 * Draws one line of text centred in a rectangle, using its measured width and its
 * ascent-to-descent height.
 */
package com.lanrobex.office.excel.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TextCenterHelper {
	private static Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

	public static void drawCenteredText(Canvas canvas, Paint paint, String text, Rect rect) {
		int wt = (int) (0.5 + paint.measureText(text));
		paint.getFontMetricsInt(fontMetrics);
		int ht = fontMetrics.descent - fontMetrics.ascent;
		int x = (rect.width() - wt + 2) / 2;
		int y = (rect.height() - ht + 2) / 2;
		// Text larger than the rectangle starts at its left or top edge instead of being centred.
		if (x < 0)
			x = 0;
		if (y < 0)
			y = 0;

		x += rect.left;
		y += rect.top;
		// drawText expects the baseline, so the top position moves down by the ascent, which font
		// metrics give as a negative number.
		y += (-fontMetrics.ascent);

		canvas.drawText(text, x, y, paint);
	}
}
