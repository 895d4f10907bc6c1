package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Soft edge effect: the radius of the blurred edge, 0 when "rad" is absent.
 */
public class SoftEdgeEffect extends ElementHandler {
	public long radius = 0;

	@Override
	public void parseAttributes(Attributes atts) {
		String rad = atts.getValue("rad");
		if (rad != null) {
			radius = Long.parseLong(rad);
		}
	}
}
