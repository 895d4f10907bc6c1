package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A path gradient (a:path): its shape ("circle", "rect" or "shape") and the rectangle its focus
 * fills.
 */
public class PathGradient extends ElementHandler {
	public String path;
	public FillRect fillToRect;

	@Override
	public void parseAttributes(Attributes atts) {
		path = atts.getValue("path");
	}

	@Override
	public ElementHandler createChild(String name) {
		if ("fillToRect".equals(name)) {
			return fillToRect = new FillRect();
		}
		throw new RuntimeException("Element 'CT_PathShadeProperties' sholdn't have child element '" + name + "'!");
	}
}
