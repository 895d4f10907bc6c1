/*
 * Reads the three optional language attributes of a WordprocessingML language element into public
 * strings. Each field stays null when its attribute is absent, and the element accepts no
 * children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LanguageElement extends ElementHandler {

	public String value;
	public String eastAsia;
	public String bidi;

	/**
	 * SAX getValue with a namespace URI returns null for a missing attribute, so each null check
	 * skips the assignment and leaves that field as it was.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/wordprocessingml/2006/main";
		String value00 = attributes.getValue(xmlns, "val");
		if (value00 != null) {
			this.value = new String(value00);
		}
		String value01 = attributes.getValue(xmlns, "eastAsia");
		if (value01 != null) {
			this.eastAsia = new String(value01);
		}
		String value02 = attributes.getValue(xmlns, "bidi");
		if (value02 != null) {
			this.bidi = new String(value02);
		}
	}

	/**
	 * Any child name throws a RuntimeException that carries the offending name.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Language' sholdn't have child element '"
						+ localName + "'!");
	}

}
