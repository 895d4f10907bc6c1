package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Customer data of a slide or shape (p:custDataLst): the relationship ids of its custData parts,
 * in order. Tags are read past.
 */
public class CustDataListNode extends ElementHandler {
	public List relationshipIds = new ArrayList();

	@Override
	public ElementHandler parseChild(String qName) {
		if ("custData".equals(qName)) {
			return new ElementHandler() {
				@Override
				public void parseAttributes(Attributes attributes) {
					relationshipIds.add(attributes.getValue(
							"http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id"));
				}
			};
		}
		return new UnknownElement();
	}
}
