package com.lanrobex.office.powerpoint;

/**
 * Draws a straight line from the current point to (x, y), stored exactly as given.
 */
public class LineToPoint extends PathCommand {
	private double x;
	private double y;

	public LineToPoint(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	@Override
	public String toString() {
		return "LineToPoint [x=" + x + ", y=" + y + "]";
	}
}
