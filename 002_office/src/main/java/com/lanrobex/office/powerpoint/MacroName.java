/*
 * Stores the val attribute of a macro-name element as a string and throws on any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MacroName extends ElementHandler {

	public String value;

	/**
	 * Unlike the optional lookups in similar handlers, val is copied without a null check, so the
	 * attribute is expected to be present.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value0 = attributes.getValue(xmlns, "val");
		this.value = new String(value0);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_MacroName' sholdn't have child element '"
						+ localName + "'!");
	}

}
