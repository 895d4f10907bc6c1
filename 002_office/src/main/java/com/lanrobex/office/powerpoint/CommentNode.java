/*
 * Holds one comment. authorId and idx come from attributes, the optional dt attribute becomes a
 * Date through DateTimeTypeElement.parseDate, and readChild stores the pos, text and extLst
 * children.
 */
package com.lanrobex.office.powerpoint;

import java.util.Date;

import org.xml.sax.Attributes;

public class CommentNode extends ElementHandler {
	// Attributes
	public long authorId;
	public Date date;
	public long idx;

	// Elements
	public Offset pos;
	public CommentTextNode text;
	public ExtensionListModifyElement extLst;

	@Override
	public void readAttributes(Attributes attributes) {
		// authorId and idx have no null check, so a missing one throws NumberFormatException from
		// Long.parseLong. date stays null when dt is absent.
		authorId = Long.parseLong(attributes.getValue("authorId"));
		String dateStr = attributes.getValue("dt");
		if (dateStr != null) {
			date = DateTimeTypeElement.parseDate(dateStr);
		}
		idx = Long.parseLong(attributes.getValue("idx"));
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("pos".equals(localName)) {
			pos = new Offset();
			return pos;
		}
		if ("text".equals(localName)) {
			text = new CommentTextNode();
			return text;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListModifyElement();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_Comment' sholdn't have child element '" + localName + "'!");
	}

}
