package com.lanrobex.escher.model.record;

/**
 * A rectangle with an integer origin and size.
 */
public class Rectangle extends Rectangle2D {
	public final int x;
	public final int y;
	public final int width;
	public final int height;

	public Rectangle() {
		this(0, 0, 0, 0);
	}

	public Rectangle(int x, int y, int width, int height) {
		super(x, y, width, height);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
