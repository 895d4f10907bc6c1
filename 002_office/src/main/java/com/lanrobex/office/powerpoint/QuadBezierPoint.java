package com.lanrobex.office.powerpoint;

/**
 * Draws a quadratic Bezier curve from the current point through the control point (x1, y1) to
 * (x2, y2), stored exactly as given.
 */
public class QuadBezierPoint extends PathCommand {
	private double x1;
	private double y1;
	private double x2;
	private double y2;

	public QuadBezierPoint(double x1, double y1, double x2, double y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public double getX1() {
		return x1;
	}

	public double getY1() {
		return y1;
	}

	public double getX2() {
		return x2;
	}

	public double getY2() {
		return y2;
	}
}
