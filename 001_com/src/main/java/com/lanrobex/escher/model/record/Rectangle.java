package com.lanrobex.escher.model.record;

/**
 * A rectangle with an integer origin and size.
 */
public class Rectangle extends Rectangle2D {
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle() {
	}

	public Rectangle(int x, int y, int width, int height) {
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
