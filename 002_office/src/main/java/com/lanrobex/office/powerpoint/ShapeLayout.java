package com.lanrobex.office.powerpoint;

/**
 * The outline a shape is drawn with: its geometry (a preset or a custom one). A shape without one
 * is drawn as a rectangle.
 */
public class ShapeLayout {
	private final ShapeGeometry3 geometry;

	public ShapeLayout(ShapeGeometry3 geometry) {
		this.geometry = geometry;
	}

	public ShapeGeometry3 getGeometry() {
		return geometry;
	}
}
