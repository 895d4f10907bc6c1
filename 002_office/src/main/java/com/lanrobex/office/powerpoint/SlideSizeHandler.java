package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * The slide size (p:sldSz): cx and cy in EMU and the paper kind it was chosen as.
 */
public class SlideSizeHandler extends Extent {
	public String type = "custom";

	@Override
	public void parseAttributes(Attributes attributes) {
		super.parseAttributes(attributes);
		String s = attributes.getValue("type");
		if (s != null) {
			type = s;
		}
	}
}
