package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A size in EMU (a:ext, a:chExt, wp:extent): cx and cy, 0 when absent.
 */
public class Extent extends ElementHandler {
	public long cx;
	public long cy;

	@Override
	public void parseAttributes(Attributes atts) {
		String s = atts.getValue("cx");
		if (s != null) {
			cx = Long.parseLong(s);
		}
		s = atts.getValue("cy");
		if (s != null) {
			cy = Long.parseLong(s);
		}
	}
}
