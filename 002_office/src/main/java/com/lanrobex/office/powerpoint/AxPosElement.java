/*
 * Stores the val attribute of an axis position element as a string and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * <p>Axis Position Element</p>
 */
public class AxPosElement extends ElementHandler {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) {
		String attr = attributes.getValue("", "val");
		// A missing val makes getValue return null, and new String then throws a
		// NullPointerException.
		this.value = new String(attr);
	}

	@Override
	public ElementHandler startChild(String uri) {
		throw new RuntimeException("Element 'CT_AxPos' sholdn't have child element '" + uri + "'!");
	}

}
