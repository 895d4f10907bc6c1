/*
 * Holds the val attribute of a math justification element as text and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathJustificationHandler extends ElementHandler {

	public String value;

	@Override
	public void parseAttributes(Attributes attributes) {
		// Without val the field stays null; a present value is kept as given, with no check
		// against allowed values.
		String value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		if (value != null) {
			this.value = new String(value);
		}
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		throw new RuntimeException("Element " + "'CT_OMathJc'" + " sholdn't have child element " + "'" + localName + "'!");
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
