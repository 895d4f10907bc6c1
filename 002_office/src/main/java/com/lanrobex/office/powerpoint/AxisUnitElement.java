/*
 * Reads the val attribute of an axis unit element as a double and rejects every child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * <p>Axis Units Element</p>
 */
public class AxisUnitElement extends ElementHandler {

	public double value;

	@Override
	public void readAttributes(Attributes attributes) {
		String attr = attributes.getValue("", "val");
		// Throws NullPointerException when val is missing and NumberFormatException when the text
		// is not numeric.
		this.value = Double.parseDouble(attr);
	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_AxisUnit' sholdn't have child element '" + uri + "'!");
	}

}
