package com.lanrobex.chart.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.chart.axis.AxisSpace;
import com.lanrobex.chart.plot.PlotOrientation;

/**
 * Geometry and scale helpers of the plots.
 */
public class CalcurateUtil {

	public static int getTextWidth(String text, Paint paint) {
		return (int) Math.ceil(paint.measureText(text));
	}

	/**
	 * The point of the ellipse inscribed in the area at the given angle, in degrees clockwise
	 * from three o'clock (y grows downwards).
	 */
	public static Point getOverPoint(Rect area, double angle) {
		double radians = Math.toRadians(angle);
		int x = (int) Math.round(area.exactCenterX() + area.width() / 2.0 * Math.cos(radians));
		int y = (int) Math.round(area.exactCenterY() + area.height() / 2.0 * Math.sin(radians));
		return new Point(x, y);
	}

	/**
	 * The room of both axes: the value axis labels take the left edge (the bottom one when the
	 * plot is horizontal), the category labels the other, each beyond its fixed margin.
	 */
	public static AxisSpace calculateAxisSpace(Canvas canvas, Rect area, AxisSpace rangeSpace,
			AxisSpace domainSpace, PlotOrientation orientation) {
		Paint paint = new Paint();
		double labelWidth = getTextWidth("-0000.00", paint);
		double labelHeight = paint.getFontSpacing();
		double valueRoom;
		double categoryRoom;
		if (orientation == PlotOrientation.HORIZONTAL) {
			valueRoom = rangeSpace.getBottom() + labelHeight;
			categoryRoom = domainSpace.getLeft() + labelWidth;
			return new AxisSpace(Math.max(rangeSpace.getTop(), domainSpace.getTop()), valueRoom,
					categoryRoom, Math.max(rangeSpace.getRight(), domainSpace.getRight()));
		}
		valueRoom = rangeSpace.getLeft() + labelWidth;
		categoryRoom = domainSpace.getBottom() + labelHeight;
		return new AxisSpace(Math.max(rangeSpace.getTop(), domainSpace.getTop()), categoryRoom,
				valueRoom, Math.max(rangeSpace.getRight(), domainSpace.getRight()));
	}

	/** The lower end of the axis: 0 for data at or above 0, else rounded down to a whole unit. */
	public static double adjustMinValue(double min, double max) {
		if (min >= 0)
			return 0;
		double unit = unit(min, max);
		return Math.floor(min / unit) * unit;
	}

	/** The upper end of the axis: 0 for data at or below 0, else rounded up to a whole unit. */
	public static double adjustMaxValue(double min, double max) {
		if (max <= 0)
			return min < 0 ? 0 : unit(min, max);
		double unit = unit(min, max);
		return Math.ceil(max / unit) * unit;
	}

	/** The power of ten just under the span of the data (1 when there is no span). */
	private static double unit(double min, double max) {
		double span = Math.max(Math.abs(max - Math.min(min, 0)), Math.abs(min));
		if (span == 0)
			return 1;
		return Math.pow(10, Math.floor(Math.log10(span)));
	}
}
