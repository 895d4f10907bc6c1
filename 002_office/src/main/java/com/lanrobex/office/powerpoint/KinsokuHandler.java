package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * East Asian line breaking (p:kinsoku): the language and the characters a line may not start or
 * end with.
 */
public class KinsokuHandler extends ElementHandler {
	public String language;
	public String invalidStartChars;
	public String invalidEndChars;

	@Override
	public void parseAttributes(Attributes attributes) {
		language = attributes.getValue("lang");
		invalidStartChars = attributes.getValue("invalStChars");
		invalidEndChars = attributes.getValue("invalEndChars");
	}
}
