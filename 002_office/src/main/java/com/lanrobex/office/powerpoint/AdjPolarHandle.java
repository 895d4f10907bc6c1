package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A polar adjust handle (a:ahPolar): the guides its radius and angle set, their bounds, and its
 * position. Absent attributes stay null.
 */
public class AdjPolarHandle extends ElementHandler {
	public AdjPoint2D pos;
	public String gdRefR;
	public String minR;
	public String maxR;
	public String gdRefAng;
	public String minAng;
	public String maxAng;

	@Override
	public void readAttributes(Attributes attributes) {
		gdRefR = attributes.getValue("gdRefR");
		minR = attributes.getValue("minR");
		maxR = attributes.getValue("maxR");
		gdRefAng = attributes.getValue("gdRefAng");
		minAng = attributes.getValue("minAng");
		maxAng = attributes.getValue("maxAng");
	}

	@Override
	public ElementHandler startChild(String localName) {
		if ("pos".equals(localName)) {
			return pos = new AdjPoint2D();
		}
		throw new RuntimeException("Element 'CT_PolarAdjustHandle' sholdn't have child element '" + localName + "'!");
	}
}
