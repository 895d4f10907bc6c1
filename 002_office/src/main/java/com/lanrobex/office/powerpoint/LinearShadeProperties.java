/*
 * Reads the ang and scaled attributes of a linear shade, keeping 0 and false when they are absent,
 * and rejects every child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LinearShadeProperties extends ElementHandler {
	// Shade Angle
	public int angle;
	// Scaled Rotation
	public boolean scaled;
	
	@Override
	public void parseAttributes(Attributes attrs) {
		String strAngle = attrs.getValue("ang");
		if (strAngle != null) {
			// Integer.parseInt throws NumberFormatException on non-integer text.
			angle = Integer.parseInt(strAngle);
		}
		
		String strScaled = attrs.getValue("scaled");
		if (strScaled != null) {
			// "true" in any case or "1" gives true; any other text, such as "0", gives false.
			scaled = Boolean.parseBoolean(strScaled) || "1".equals(strScaled);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		throw new RuntimeException("Element 'CT_LinearShadeProperties' sholdn't " + "have child element '" + strURI + "'!");
	}
}
