package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A point in EMU (a:off, a:chOff, wp:simplePos, wp:start, wp:lineTo): x and y, 0 when absent.
 */
public class Offset extends ElementHandler {
	public long x;
	public long y;

	@Override
	public void parseAttributes(Attributes atts) {
		String s = atts.getValue("x");
		if (s != null) {
			x = Long.parseLong(s);
		}
		s = atts.getValue("y");
		if (s != null) {
			y = Long.parseLong(s);
		}
	}
}
