/*
 * Marks a no-fill element: there are no attributes to read, and any child element throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NoFillProperties extends ElementHandler {

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		throw new RuntimeException("Element 'CT_NoFillProperties' sholdn't have child element '" + strURI + "'!");
	}
}
