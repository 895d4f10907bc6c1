/*
 * Reads an element that has no content: it has no attributes to read, and any child element
 * throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class EmptyElement2 extends ElementHandler
{
	
	@Override
	public void readAttributes(Attributes attributes) {

	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_Empty' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
