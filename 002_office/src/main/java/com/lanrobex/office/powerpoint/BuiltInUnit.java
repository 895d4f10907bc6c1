/*
 * Reads the unit name from the unqualified val attribute, keeping thousands when the attribute is
 * absent, and throws on any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BuiltInUnit extends ElementHandler {
	public String unit = "thousands";

	@Override
	public void readAttributes(Attributes attrs) {
		String temp = attrs.getValue("", "val");
		if (temp != null) {
			unit = new String(temp);
		}
	}

	@Override
	public ElementHandler childElement(String name) {
		throw new RuntimeException("Element 'CT_BuiltInUnit' sholdn't have child element '"+name+"'!");
	}
}
