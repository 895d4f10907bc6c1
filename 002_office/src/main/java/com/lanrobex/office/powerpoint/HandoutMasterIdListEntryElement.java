/*
 * Reads a handout master reference's relationship id and keeps an optional extLst child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_HandoutMasterIdListEntry complex type.
 */
public class HandoutMasterIdListEntryElement extends ElementHandler {

	// Extension List:
	public ExtensionListElement2 extensionList;

	// Attributes:
	public String relationshipId;

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		if ("extLst".equals(qName)) {
			// A repeated extLst replaces the earlier handler.
			handler = this.extensionList = new ExtensionListElement2();
		} else {
			throw new RuntimeException(
					"Element 'CT_HandoutMasterIdListEntry' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		// The r:id attribute is read by namespace URI and local name.
		String str = attributeMap
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id");
		// The attribute is required, because a missing r:id makes new String throw a
		// NullPointerException.
		this.relationshipId = new String(str);
	}
}
