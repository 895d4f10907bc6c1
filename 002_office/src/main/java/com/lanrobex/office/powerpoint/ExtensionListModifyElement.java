/*
 * Collects ext children like the plain extension list, and also reads a mod flag.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_ExtensionListModify complex type.
 */
public class ExtensionListModifyElement extends ElementHandler {
	public List extensions;
	// Attributes:
	public boolean modify = false;

	public ExtensionListModifyElement() {
		extensions = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		if ("ext".equals(qName)) {
			handler = new ExtensionElement2();
			extensions.add(handler);
		} else {
			throw new RuntimeException(
					"Element 'CT_ExtensionListModify' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		String str = attributeMap.getValue("mod");
		if (str != null) {
			// The flag becomes true for "true" in any letter case or for "1". Any other value
			// keeps it false, as does a missing attribute.
			modify = Boolean.parseBoolean(str) || "1".equals(str);
		}
	}
}
