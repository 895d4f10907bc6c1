/*
 * Parse handler for a text element: records the xml:space attribute and accumulates the character
 * data passed to append into text. Child elements are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TextHandler extends ElementHandler implements TextAppendable {
	public String xmlSpace;

	public String text;

	@Override
	public void parseAttributes(Attributes atts) {
		String tempString;

		// Looked up by the XML namespace URI, so only the namespaced xml:space attribute is read.
		tempString = atts.getValue("http://www.w3.org/XML/1998/namespace",
				"space");
		if (tempString != null) {
			xmlSpace = new String(tempString);
		}
	}

	@Override
	public ElementHandler createChild(String name) {
		return startChildNs(null, name);

	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		throw new RuntimeException(
				"Element 'CT_Text' sholdn't have child element '" + name + "'!");
	}

	@Override
	public void append(String s) {
		// Character data may arrive in several pieces, and each is concatenated; for example "Hel"
		// then "lo" gives "Hello". text stays null if append is never called.
		if (text != null) {
			text += s;
		} else {
			text = s;
		}

	}

}
