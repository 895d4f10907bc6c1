/*
 * Reads three required integer attributes, lat, lon and rev, and accepts no children: createChild
 * always throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SphereCoords extends ElementHandler {
	public int latitude;
	public int longitude;
	public int revolution;
	/**
	 * A missing or non-integer value makes Integer.parseInt throw NumberFormatException.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		latitude = Integer.parseInt(attributes.getValue("lat"));
		longitude = Integer.parseInt(attributes.getValue("lon"));
		revolution = Integer.parseInt(attributes.getValue("rev"));
	}
	@Override
	public ElementHandler createChild(String child) {
		throw new RuntimeException("Element 'CT_SphereCoords' sholdn't have child element '" + child + "'!");
	}
}
