package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * a:quadBezTo of a custom path: its control point and end point, in document order.
 */
public class Path2DQuadBezierTo extends ElementHandler {
	public List points = new ArrayList();

	@Override
	public ElementHandler createChild(String strURI) {
		if ("pt".equals(strURI)) {
			AdjPoint2D point = new AdjPoint2D();
			points.add(point);
			return point;
		}
		throw new RuntimeException("Element 'CT_Path2DQuadBezierTo' sholdn't have child element '" + strURI + "'!");
	}
}
