/*
 * Reads a custom show's name and id and keeps its slide list and extension list children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_CustomShow complex type.
 */
public class CustomShowElement extends ElementHandler {
	public ExtensionListElement2 extensionList;
	public long id;
	public String name;
	public OutlineSlideListHandler slideList;

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// A repeated sldLst or extLst replaces the handler stored earlier.
		if ("sldLst".equals(qName)) {
			slideList = new OutlineSlideListHandler();
			handler = slideList;
		} else if ("extLst".equals(qName)) {
			extensionList = new ExtensionListElement2();
			handler = extensionList;
		} else {
			throw new RuntimeException(
					"Element 'CT_CustomShow' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		// Both attributes are required. A missing name throws a NullPointerException, and
		// Long.parseLong throws NumberFormatException when id is missing or not numeric.
		String str = attributeMap.getValue("name");
		this.name = new String(str);
		this.id = Long.parseLong(attributeMap.getValue("id"));
	}
}
