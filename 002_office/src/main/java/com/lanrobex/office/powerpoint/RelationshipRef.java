/*
 * Captures the relationship id attribute, looked up in the office-document relationships namespace
 * rather than the WordprocessingML one, and rejects all child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class RelationshipRef extends ElementHandler {

	public String relationshipId;

	/**
	 * The id is required here, since it is copied with no null check.
	 */
	@Override
	public void readAttributes(Attributes attributes) {
		String xmlns = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
		String value00 = attributes.getValue(xmlns, "id");
		this.relationshipId = new String(value00);
	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException(
				"Element 'CT_Rel' sholdn't have child element '" + localName
						+ "'!");
	}

}
