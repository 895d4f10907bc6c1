/*
 * Takes no attributes and allows only one child, fillRect, which becomes a new FillRect stored in
 * the field. Any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class StretchInfo extends ElementHandler {
	public FillRect fillRect;
	@Override
	public void readAttributes(Attributes attributes) {
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("fillRect".equals(child)) {
			fillRect = new FillRect();
			handler = fillRect;
		}
		else {
			throw new RuntimeException("Element 'CT_StretchInfoProperties' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
