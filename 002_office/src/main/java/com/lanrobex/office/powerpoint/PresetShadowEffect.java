package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Preset shadow effect: the preset's name, distance and direction, and its colour, read from the
 * colour children as Color2 reads them.
 */
public class PresetShadowEffect extends Color2 {
	public String preset;
	public long distance = 0;
	public int direction = 0;

	@Override
	public void parseAttributes(Attributes atts) {
		super.parseAttributes(atts);
		preset = atts.getValue("prst");
		String dist = atts.getValue("dist");
		if (dist != null) {
			distance = Long.parseLong(dist);
		}
		String dir = atts.getValue("dir");
		if (dir != null) {
			direction = Integer.parseInt(dir);
		}
	}
}
