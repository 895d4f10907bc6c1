package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * 3D shape properties (a:sp3d): depth, extrusion height and contour width in EMU, and the preset
 * material. Bevels and extrusion and contour colours are read past.
 */
public class Shape3DHandler extends ElementHandler {
	public long z;
	public long extrusionHeight;
	public long contourWidth;
	public String presetMaterial = "warmMatte";

	@Override
	public void parseAttributes(Attributes atts) {
		String s = atts.getValue("z");
		if (s != null) {
			z = Long.parseLong(s);
		}
		s = atts.getValue("extrusionH");
		if (s != null) {
			extrusionHeight = Long.parseLong(s);
		}
		s = atts.getValue("contourW");
		if (s != null) {
			contourWidth = Long.parseLong(s);
		}
		s = atts.getValue("prstMaterial");
		if (s != null) {
			presetMaterial = s;
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		return new UnknownElement();
	}
}
