/*
 * Parse handler for gradient fill properties: takes flip and rotWithShape from the attributes and
 * builds handlers for the stop list, the linear or path shading, and the tile rectangle. Each
 * child handler is kept in its own public field, and unknown children throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GradientFill extends ElementHandler {
	public String flip;

	public boolean rotateWithShape;

	public GradientStopList stopList;

	public LinearShadeProperties linear;

	public PathGradient path;

	public FillRect tileRect;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		tempString = atts.getValue("flip");
		if (tempString != null) {
			// flip is kept as text without checking its value and stays null when the attribute is
			// absent.
			flip = new String(tempString);
		}

		tempString = atts.getValue("rotWithShape");
		if (tempString != null) {
			// Accepts "true" in any case, or "1"; anything else, such as "0", gives false. If the
			// attribute is absent the field keeps its default of false.
			rotateWithShape = Boolean.parseBoolean(tempString)
					|| "1".equals(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		ElementHandler handler = null;
		if ("gsLst".equals(name)) {
			handler = stopList = new GradientStopList();
		} else if ("lin".equals(name)) {
			handler = linear = new LinearShadeProperties();
		} else if ("path".equals(name)) {
			handler = path = new PathGradient();
		} else if ("tileRect".equals(name)) {
			handler = tileRect = new FillRect();
		} else {
			throw new RuntimeException(
					"Element 'CT_GradientFillProperties' sholdn't have child element '"
							+ name + "'!");
		}
		return handler;
	}
}
