/*
 * Collects ext children as extension handlers in document order and rejects any other child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_ExtensionList complex type.
 */
public class ExtensionListElement2 extends ElementHandler {

	public List extensions;

	public ExtensionListElement2() {
		extensions = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		// Only ext is allowed. Any other name throws, which stops parsing of that element.
		if ("ext".equals(qName)) {
			handler = new ExtensionElement2();
			extensions.add(handler);
		} else {
			throw new RuntimeException(
					"Element 'CT_ExtensionList' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
