package com.lanrobex.office.drawing.util;

/**
 * A rectangle given by its corner and size in double precision.
 */
public abstract class Rectangle2D {
	private final double x;
	private final double y;
	private final double width;
	private final double height;

	protected Rectangle2D(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	/** The same box as a shape geometry. */
	public ShapeGeometry toShapeGeometry() {
		return new ShapeGeometry((float) getX(), (float) getY(), (float) getWidth(), (float) getHeight());
	}

	public static class Double extends Rectangle2D {
		public Double(double x, double y, double width, double height) {
			super(x, y, width, height);
		}
	}
}
