/*
 * A leaf handler that parses its val attribute as a long id and accepts no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class StyleElement extends ElementHandler {

	public long id;
	
	
	@Override
	public void readAttributes(Attributes attributes) {
		// An absent val attribute passes null to parseLong, which throws NumberFormatException.
		id = Long.parseLong(attributes.getValue("","val"));
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_Style' sholdn't have child element '" + uri + "'!");
	}

}
