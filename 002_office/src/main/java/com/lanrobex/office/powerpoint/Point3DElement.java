package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A point in 3D space in EMU (a:anchor of a:backdrop): x, y and z, all required.
 */
public class Point3DElement extends ElementHandler {
	public long x;
	public long y;
	public long z;

	@Override
	public void readAttributes(Attributes attributes) {
		x = Long.parseLong(attributes.getValue("x"));
		y = Long.parseLong(attributes.getValue("y"));
		z = Long.parseLong(attributes.getValue("z"));
	}
}
