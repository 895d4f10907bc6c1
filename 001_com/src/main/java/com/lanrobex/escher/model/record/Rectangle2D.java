package com.lanrobex.escher.model.record;

/**
 * A rectangle with a floating-point origin and size (a shape's anchor in points): the drawing
 * layer's rectangle, with its bounds in whole units.
 */
public abstract class Rectangle2D extends com.lanrobex.office.drawing.util.Rectangle2D {
	protected Rectangle2D(double x, double y, double width, double height) {
		super(x, y, width, height);
	}

	/**
	 * The smallest integer rectangle that holds this one.
	 */
	public Rectangle getBounds() {
		int left = (int) Math.floor(getX());
		int top = (int) Math.floor(getY());
		int right = (int) Math.ceil(getX() + getWidth());
		int bottom = (int) Math.ceil(getY() + getHeight());
		return new Rectangle(left, top, right - left, bottom - top);
	}

	public static class Float extends Rectangle2D {
		public Float(float x, float y, float width, float height) {
			super(x, y, width, height);
		}
	}
}
