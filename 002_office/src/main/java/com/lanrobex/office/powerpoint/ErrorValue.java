/*
 * Reads one error-code element, which takes a single attribute value and may have no child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ErrorValue extends ElementHandler
{
	public String value;
	
	@Override
	public void readAttributes(Attributes attributes) {
		String valObj = attributes.getValue("");
		// A missing attribute gives valObj null, and new String(null) then throws
		// NullPointerException.
		this.value = new String(valObj);
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'ST_ErrorType' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
