package com.lanrobex.office.powerpoint;

/**
 * a:moveTo of a custom path: the point where the next sub-path starts.
 */
public class Path2DMoveTo extends ElementHandler {
	public AdjPoint2D point;

	@Override
	public ElementHandler createChild(String strURI) {
		if ("pt".equals(strURI)) {
			return point = new AdjPoint2D();
		}
		throw new RuntimeException("Element 'CT_Path2DMoveTo' sholdn't have child element '" + strURI + "'!");
	}
}
