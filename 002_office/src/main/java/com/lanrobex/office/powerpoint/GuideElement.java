/*
 * Reads a guide's orientation and position and allows no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_Guide complex type.
 */
public class GuideElement extends ElementHandler {

	// Attributes:
	public String orientation = "vert";
	/**
	 * Without the attributes, the guide stays at "vert" and position 0.
	 */
	public int position = 0;

	public GuideElement() {
	}

	@Override
	public ElementHandler parseChild(String qName) {
		throw new RuntimeException("Element 'CT_Guide' sholdn't have child element '"
				+ qName + "'!");
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		String str = attributeMap.getValue("orient");

		if (str != null) {
			orientation = new String(str);
		}

		str = attributeMap.getValue("pos");
		if (str != null) {
			// Integer.parseInt throws NumberFormatException on a non-integer pos.
			position = Integer.parseInt(str);
		}
	}
}
