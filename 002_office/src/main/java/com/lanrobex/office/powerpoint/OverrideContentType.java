/*
 * Holds the PartName and ContentType attributes of an Override entry; no children are allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OverrideContentType extends ElementHandler {
	public String partName;
	public String contentType;

	public OverrideContentType() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
		final String contentType = attributes.getValue("ContentType");
		// ContentType is read first, so a missing ContentType throws NullPointerException before
		// partName is touched; both attributes are required.
		this.contentType = new String(contentType);
		final String partName = attributes.getValue("PartName");
		this.partName = new String(partName);
	}

	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_Override' sholdn't have child element '" + localName + "'!");
	}
}
