/*
 * Holds one comment author. readAttributes fills the id, name, initials, last index and color
 * index, and readChild accepts only an extLst child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommentAuthorNode extends ElementHandler {
	// Attributes
	public long id;
	public String name;
	public String initials;
	public long lastIdx;
	public long clrIdx;

	// Elements
	public ExtensionListElement2 extLst;

	@Override
	public void readAttributes(Attributes attributes) {
		// All five attributes are required here. A missing numeric one makes Long.parseLong throw
		// NumberFormatException, and a missing name or initials makes new String throw
		// NullPointerException.
		id = Long.parseLong(attributes.getValue("id"));
		String nameStr = attributes.getValue("name");
		name = new String(nameStr);
		String initialsStr = attributes.getValue("initials");
		initials = new String(initialsStr);
		lastIdx = Long.parseLong(attributes.getValue("lastIdx"));
		clrIdx = Long.parseLong(attributes.getValue("clrIdx"));
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListElement2();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_CommentAuthor' sholdn't have child element '" + localName + "'!");
	}

}
