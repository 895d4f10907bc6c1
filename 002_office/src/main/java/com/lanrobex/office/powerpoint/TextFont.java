package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A font of a theme's font collection or of a run (a:latin, a:ea, a:cs, a:sym): its typeface,
 * PANOSE string, pitch and family, and character set.
 */
public class TextFont extends ElementHandler {
	public String typeface;
	public String panose;
	public int pitchFamily = 0;
	public int charset = 1;

	@Override
	public void parseAttributes(Attributes atts) {
		typeface = atts.getValue("typeface");
		panose = atts.getValue("panose");
		String s = atts.getValue("pitchFamily");
		if (s != null) {
			pitchFamily = Integer.parseInt(s);
		}
		s = atts.getValue("charset");
		if (s != null) {
			charset = Integer.parseInt(s);
		}
	}
}
