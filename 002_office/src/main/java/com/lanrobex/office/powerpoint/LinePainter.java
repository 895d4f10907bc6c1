package com.lanrobex.office.powerpoint;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * Sets a stroke paint up from a shape's line properties: the line fill (through FillPainter), the
 * width in EMU scaled to the view, the cap, the join and the dash pattern, whose steps are given
 * in line widths.
 */
public class LinePainter {

	public void applyLine(Paint paint, ParagraphPropertyReader line, ThemeColorProvider colorProvider,
			float width, float height, TextMetrics2 dpi, PowerPointDocument doc) {
		FillPainter.INSTANCE.applyFill(paint, line.getBulletFontRef(), colorProvider, width, height, doc, dpi);
		paint.setStyle(Paint.Style.STROKE);
		// At least one pixel, so that a hairline of 0 EMU still shows, as it does in the editor.
		float strokeWidth = Math.max(1F, dpi.getAdvance(line.getBulletFlag()));
		paint.setStrokeWidth(strokeWidth);
		paint.setStrokeCap(toCap(line.getLineCap()));
		paint.setStrokeJoin(toJoin(line.getLineJoin()));
		paint.setPathEffect(toDash(line.getTextDirection(), strokeWidth));
	}

	private static Paint.Cap toCap(LineCap cap) {
		switch (cap) {
		case Round:
			return Paint.Cap.ROUND;
		case Square:
			return Paint.Cap.SQUARE;
		default:
			return Paint.Cap.BUTT;
		}
	}

	private static Paint.Join toJoin(LineJoin join) {
		switch (join) {
		case Round:
			return Paint.Join.ROUND;
		case Bevel:
			return Paint.Join.BEVEL;
		default:
			return Paint.Join.MITER;
		}
	}

	/**
	 * A solid line (no pattern, or the null pattern) has no effect. Android takes an even count
	 * of on and off lengths, so an odd pattern is repeated once.
	 */
	static DashPathEffect toDash(ArrayPattern pattern, float strokeWidth) {
		int[] steps = pattern == null ? null : pattern.getPattern();
		if (steps == null || steps.length == 0) {
			return null;
		}
		int count = steps.length % 2 == 0 ? steps.length : steps.length * 2;
		float[] intervals = new float[count];
		for (int i = 0; i < count; i++) {
			intervals[i] = steps[i % steps.length] * strokeWidth;
		}
		return new DashPathEffect(intervals, 0);
	}
}
