/*
 * Reads a wheel transition's spoke count, which defaults to 4 when the attribute is absent; child
 * elements are not allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class WheelTransition extends ElementHandler
{
	public long spokes = 4l;
	
	@Override
	public void readAttributes(Attributes attributes) {

		String spokesStr = attributes.getValue("spokes");
		if (spokesStr != null) {
			// Long.parseLong throws NumberFormatException for non-numeric text. Zero and negative
			// numbers are accepted as given.
			this.spokes = Long.parseLong(spokesStr);
		}
	}
	
	
	@Override
	public ElementHandler createChild(String localName) {

		throw new RuntimeException("Element 'CT_WheelTransition' sholdn't have child element '"
										+ localName
										+ "'!");
	}

}
