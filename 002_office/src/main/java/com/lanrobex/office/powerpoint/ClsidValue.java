/*
 * Reads one class-id element, which takes a single attribute value and may have no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ClsidValue extends ElementHandler
{
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) {
		// Looked up under an empty attribute name; value stays null when no such attribute exists.
		String valObj = attributes.getValue("");
		this.value = valObj;
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'ST_ClsidType' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
