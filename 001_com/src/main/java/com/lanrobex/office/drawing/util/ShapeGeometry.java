package com.lanrobex.office.drawing.util;

/**
 * The position and size of a shape's bounding box.
 */
public class ShapeGeometry {
	public float x;
	public float y;
	public float width;
	public float height;

	public ShapeGeometry(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
