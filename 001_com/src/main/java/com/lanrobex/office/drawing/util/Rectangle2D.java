package com.lanrobex.office.drawing.util;

/**
 * A rectangle given by its corner and size in double precision.
 */
public abstract class Rectangle2D {

	public abstract double getX();

	public abstract double getY();

	public abstract double getWidth();

	public abstract double getHeight();

	/** The same box as a shape geometry. */
	public ShapeGeometry toShapeGeometry() {
		return new ShapeGeometry((float) getX(), (float) getY(), (float) getWidth(), (float) getHeight());
	}

	public static class Double extends Rectangle2D {
		public double x;
		public double y;
		public double width;
		public double height;

		public Double(double x, double y, double width, double height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
		}

		@Override
		public double getX() {
			return x;
		}

		@Override
		public double getY() {
			return y;
		}

		@Override
		public double getWidth() {
			return width;
		}

		@Override
		public double getHeight() {
			return height;
		}
	}
}
