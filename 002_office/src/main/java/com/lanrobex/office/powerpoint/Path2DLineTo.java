package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Path2DLineTo extends ElementHandler {
	// A point in the coordinate space defined by the shape bounding box which represents a vertex in the path for a shape
	public AdjPoint2D point;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		if ("pt".equals(strURI)) {
			// A later pt child replaces the earlier one, so only the last point is kept.
			point = new AdjPoint2D();
			elementHandler = point;
		}
		else {
			throw new RuntimeException("Element 'CT_Path2DLineTo' sholdn't have child element '" + strURI + "'!");
		}
		return elementHandler;
	}
}
