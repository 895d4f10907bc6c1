/*
 * Reads an optional numeric val attribute into order, which keeps its value of 2 when val is
 * absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OrderElement extends ElementHandler {

	@Override
	public void readAttributes(Attributes attributes) {
		// Starting from the current field value lets a missing attribute leave the default
		// untouched.
		long value = order;
		String valStr = attributes.getValue("", "val");
		if (null != valStr)
		{
			// A non-numeric val makes Long.parseLong throw NumberFormatException.
			value = Long.parseLong(valStr);
		}

		order = value;
	}

	@Override
	public ElementHandler childElement(String namespace) {
		throw new RuntimeException("Element 'CT_Order' sholdn't have child element '" + namespace + "'!");
	}
	
	
	public long order = 2L;
}
