package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * a:buAutoNum: the numbering scheme of the bullet and the number it starts at (1 when absent).
 */
public class BulletAutoNum extends ElementHandler {
	public String type;
	public int startAt = 1;

	@Override
	public void parseAttributes(Attributes attributes) {
		type = attributes.getValue("type");
		String s = attributes.getValue("startAt");
		if (s != null) {
			startAt = Integer.parseInt(s);
		}
	}
}
