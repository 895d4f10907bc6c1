/*
 * Reads one outline-view slide entry, holding its relationship id and collapse flag. No children
 * are allowed.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class OutlineSlideEntryHandler extends ElementHandler {

	public String slideRelId;
	public boolean collapsed;

	public OutlineSlideEntryHandler() {
		collapsed = false;
	}

	@Override
	public void readAttributes(Attributes attributes) {
		String value;
		// The id is looked up by the relationships namespace URI, which needs a namespace-aware
		// parser. If the attribute is absent, new String(null) throws NullPointerException.
		value = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
		slideRelId = new String(value);
		value = attributes.getValue("collapse");
		if (value != null)
			collapsed = Boolean.parseBoolean(value) || "1".equals(value);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_OutlineViewSlideEntry' sholdn't have child element '" + localName + "'!");
	}
	
}
