/*
 * Keeps the value read from the element's attributes and its optional xml:lang; any child element
 * throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Keyword extends ElementHandler {
	public String lang;
	public String value;

	@Override
	public void readAttributes(final Attributes attrs) {
		String _s = attrs.getValue("");
		this.value = new String(_s);
		// The language comes from the XML namespace; when it is absent, lang stays null instead of
		// failing.
		_s = attrs
				.getValue("http://www.w3.org/XML/1998/namespace", "lang");
		if (_s != null) {
			this.lang = new String(_s);
		}
	}

	@Override
	public ElementHandler createChild(final String ln) {
		throw new RuntimeException(
				"Element 'CT_Keyword' sholdn't have child element '" + ln + "'!");
	}

}
