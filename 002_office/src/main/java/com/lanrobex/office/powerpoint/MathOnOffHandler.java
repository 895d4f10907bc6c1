/*
 * Keeps the val attribute of an on/off math element as raw text, so callers must interpret it; any
 * child element throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathOnOffHandler extends ElementHandler {

	public String value;

	@Override
	public void parseAttributes(Attributes attributes) {
		// A missing val leaves value null rather than setting it to a default.
		String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		if (value != null) {
			this.value = new String(value);
		}
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		throw new RuntimeException("Element " + "'CT_OnOff'" + " sholdn't have child element " + "'" + localName + "'!");
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
