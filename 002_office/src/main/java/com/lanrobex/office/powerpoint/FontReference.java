package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A reference to a theme font (a:fontRef): "major", "minor" or "none", with the colour the text
 * takes, read from the colour children as Color2 reads them.
 */
public class FontReference extends Color2 {
	public String index;

	@Override
	public void parseAttributes(Attributes attrs) {
		index = attrs.getValue("idx");
	}
}
