/*
 * Reads one string from the attribute with empty namespace and empty name, and rejects any child
 * element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlignVTypeElement extends ElementHandler {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) {
		String v_= attributes.getValue("", "");
		// The attribute must be present, because the String copy constructor throws on null.
		this.value = new String(v_);
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'ST_AlignVType' sholdn't have child element '" + name
				+ "'!");
		
	}
}
