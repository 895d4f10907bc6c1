/*
 * Captures the single optional val attribute of a lock element, leaving value null when it is
 * missing, and rejects every child element by throwing.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LockElement extends ElementHandler {

	public String value;

	/**
	 * Looked up by WordprocessingML namespace URI plus local name; an absent attribute yields null
	 * and skips the assignment.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "val");
		if (value00 != null) {
			this.value = new String(value00);
		}
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Lock' sholdn't have child element '" + localName
						+ "'!");
	}

}
