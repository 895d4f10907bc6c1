/*
 * Marks the no-wrap mode: it reads no attributes and throws on any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class WrapNoneElement extends ElementHandler {

	public WrapNoneElement() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) {

		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'CT_WrapNone' sholdn't have child element '" + name
				+ "'!");
		
	}
}
