/*
 * Keeps an extension's uri and every child as an uninterpreted element.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_Extension complex type.
 */
public class ExtensionElement2 extends ElementHandler {

	public List contents;

	// Uri
	public String uri;

	public ExtensionElement2() {
		contents = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		// No child name is checked here. Every child is stored in contents in document order.
		ElementHandler handler = new UnknownElement();
		contents.add(handler);
		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		String str = attributeMap.getValue("uri");

		if (str != null) {
			uri = new String(str);
		}
	}
}
