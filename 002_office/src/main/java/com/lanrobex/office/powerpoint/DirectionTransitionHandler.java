/*
 * Reads the optional "dir" attribute of a transition element and keeps "horz" when it is absent.
 * Any child element is rejected by throwing a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DirectionTransitionHandler extends ElementHandler {

	public String direction;

	public DirectionTransitionHandler() {
		direction = "horz";
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		value = attributes.getValue("dir");
		if (value != null)
			direction = new String(value);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_OrientationTransition' sholdn't have child element '" + localName + "'!");
	}
	
}
