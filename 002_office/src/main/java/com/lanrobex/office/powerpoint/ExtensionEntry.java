/*
 * Handles one ext element by keeping its uri attribute, which stays null if absent, and wrapping
 * every child element, whatever its name, in a new UnknownElement appended to content in document
 * order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ExtensionEntry extends ElementHandler {
	public String uri;
	public List content = new ArrayList();

	@Override
	public void parseAttributes(Attributes attrs) {
		String strURI = attrs.getValue("uri");
		if (strURI != null) {
			uri = new String(strURI);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		UnknownElement unknownElement;

		unknownElement = new UnknownElement();
		content.add(unknownElement);

		return unknownElement;
	}

}
