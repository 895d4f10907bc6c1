/*
 * Keeps the type, encoding and href attributes of a reference element, each copied only when
 * present; unlike most handlers here, any child element is accepted and handed to a new
 * UnknownElement instead of causing an error.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ExternalReference extends ElementHandler {
	public String encoding;
	public String type;
	public String href;

	@Override
	public void readAttributes(Attributes attrs) {
		String def = "";
		String typeS = attrs.getValue(def, "type");
		if (typeS != null) {
			this.type = new String(typeS);
		}
		String encodingS = attrs.getValue(def, "encoding");
		if (encodingS != null) {
			this.encoding = new String(encodingS);
		}
		String hrefS = attrs.getValue(def, "href");
		if (hrefS != null) {
			this.href = new String(hrefS);
		}
	}

	@Override
	public ElementHandler startChildNs(String namespaceURI, String localName) {
		return new UnknownElement();
	}

	@Override
	public ElementHandler startChild(String qName) {
		return startChildNs(null, qName);
	}
}
