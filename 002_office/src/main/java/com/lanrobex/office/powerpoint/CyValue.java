/*
 * Reads one currency element, which takes a single attribute value and may have no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CyValue extends ElementHandler
{
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) {
		String valObj = attributes.getValue("");
		// If no attribute has the empty name, valObj is null and new String throws
		// NullPointerException.
		this.value = new String(valObj);
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'ST_CyType' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
