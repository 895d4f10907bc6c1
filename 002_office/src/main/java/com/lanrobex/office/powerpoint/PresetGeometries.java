package com.lanrobex.office.powerpoint;

/**
 * The outlines of the preset shapes by their preset names (Rect, Ellipse, Diamond, Line). A name
 * without an outline here gives null, and the shape is then drawn as a rectangle.
 */
public class PresetGeometries {

	public static ShapeGeometry3 create(String name) {
		if ("Rect".equals(name)) {
			return new RectangleGeometry();
		} else if ("Ellipse".equals(name)) {
			return new EllipseOutlineShapeGeometry();
		} else if ("Diamond".equals(name)) {
			return new DiamondShapeGeometry();
		} else if ("Line".equals(name)) {
			return new ForwardSlashLineGeometry();
		}
		return null;
	}

	/** The outline of a preset named with its adjust values; these outlines take none. */
	public static ShapeGeometry3 create(NamedPropertyValue preset) {
		return create(preset.getName());
	}
}
