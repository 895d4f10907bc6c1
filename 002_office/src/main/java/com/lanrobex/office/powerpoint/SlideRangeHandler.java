package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_IndexRange: a range from st to end (a text target's characters or paragraphs); both are
 * required, so a missing or non-numeric one throws NumberFormatException.
 */
public class SlideRangeHandler extends ElementHandler {
	public long start;
	public long end;

	@Override
	public void readAttributes(Attributes attrs) {
		start = Long.parseLong(attrs.getValue("st"));
		end = Long.parseLong(attrs.getValue("end"));
	}
}
