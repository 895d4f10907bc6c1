package com.lanrobex.chart.axis;

import android.graphics.Rect;

/**
 * The room that the axes take at each edge of a plot area, in pixels.
 */
public class AxisSpace {
	private double top;
	private double bottom;
	private double left;
	private double right;

	public AxisSpace(double top, double bottom, double left, double right) {
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;
	}

	/** The area less the room at every edge: where the data is drawn. */
	public Rect shrink(Rect area, Rect result) {
		if (result == null)
			result = new Rect();
		result.set((int) (area.left + left), (int) (area.top + top), (int) (area.right - right),
				(int) (area.bottom - bottom));
		return result;
	}

	/** The strip of the area at one edge that the axis there takes, beside the data area. */
	public Rect reserved(Rect area, RectangleEdge edge) {
		if (edge == RectangleEdge.TOP)
			return new Rect((int) (area.left + left), area.top, (int) (area.right - right),
					(int) (area.top + top));
		if (edge == RectangleEdge.BOTTOM)
			return new Rect((int) (area.left + left), (int) (area.bottom - bottom),
					(int) (area.right - right), area.bottom);
		if (edge == RectangleEdge.LEFT)
			return new Rect(area.left, (int) (area.top + top), (int) (area.left + left),
					(int) (area.bottom - bottom));
		return new Rect((int) (area.right - right), (int) (area.top + top), area.right,
				(int) (area.bottom - bottom));
	}

	public double getTop() {
		return top;
	}

	public double getBottom() {
		return bottom;
	}

	public double getLeft() {
		return left;
	}

	public double getRight() {
		return right;
	}
}
