/*
 * Holds the Extension and ContentType attributes of a Default entry; it takes no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class DefaultContentType extends ElementHandler {
	public String extension;
	public String contentType;

	public DefaultContentType() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		final String extension = attributes.getValue("Extension");
		// Both attributes are required: a missing one yields null, which new String rejects with
		// NullPointerException, and a missing Extension stops parsing before contentType is set.
		this.extension = new String(extension);
		final String contentType = attributes.getValue("ContentType");
		this.contentType = new String(contentType);
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_Default' sholdn't have child element '" + localName + "'!");
	}
}
