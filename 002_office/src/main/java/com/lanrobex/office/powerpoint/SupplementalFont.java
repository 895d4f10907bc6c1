/*
 * Reads the required script and typeface attributes and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SupplementalFont extends ElementHandler {
	public String script;
	public String typeface;
	@Override
	public void readAttributes(Attributes attributes) {
		// An absent attribute makes new String(null) throw NullPointerException.
		script = new String(attributes.getValue("script"));
		typeface = new String(attributes.getValue("typeface"));
	}
	@Override
	public ElementHandler createChild(String child) {
		throw new RuntimeException("Element 'CT_SupplementalFont' sholdn't have child element '" + child + "'!");
	}
}
