/*
 * Stores the element's val attribute as a string and rejects every child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AnimVariantString extends ElementHandler {

	public String value;
	
	public AnimVariantString() {
	}
	
	@Override
	public void parseAttributes(Attributes attributes) {
		// A missing val yields null, which makes the String constructor throw
		// NullPointerException.
		String a_value = attributes.getValue("val");
		value = new String(a_value);
	}
	
	@Override
	public ElementHandler parseChild(String name) {
		throw new RuntimeException("Element 'CT_TLAnimVariantStringVal' sholdn't have child element '" + name + "'!");
	}

}
