package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Handler of a sysClr element: the system colour's name (val), the colour it last had (lastClr,
 * hex RRGGBB) and the colour transforms of its children.
 */
public class SysColor extends SrgbColor {

	public String value;

	public String lastColor;

	@Override
	public void parseAttributes(Attributes attrs) {
		value = attrs.getValue("val");
		lastColor = attrs.getValue("lastClr");
	}
}
