package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Path2DArcTo extends ElementHandler {
	// Width radius of the arc
	public String widthRadius;
	// Height radius of the arc
	public String heightRadius;
	// Start angle of the arc
	public String startAngle;
	// Swing angle of the arc
	public String swingAngle;

	@Override
	public void parseAttributes(Attributes attrs) {
		// All four attributes are required: a missing one makes new String(null) throw
		// NullPointerException. The values stay unparsed strings.
		String strWidthRadius = attrs.getValue("wR");
		widthRadius = new String(strWidthRadius);
		String strHeightRadius = attrs.getValue("hR");
		heightRadius = new String(strHeightRadius);
		String strStartAngle = attrs.getValue("stAng");
		startAngle = new String(strStartAngle);
		String strSwingAngle = attrs.getValue("swAng");
		swingAngle = new String(strSwingAngle);
	}

	@Override
	public ElementHandler createChild(String strURI) {
		throw new RuntimeException("Element 'CT_Path2DArcTo' sholdn't have child element '" + strURI + "'!");
	}
}
