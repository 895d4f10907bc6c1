/*
 * Parses a background element from SAX input. readAttributes takes the optional bwMode attribute,
 * and readChild creates and stores a handler for either of the two accepted children; any other
 * child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BackgroundNode extends ElementHandler {
	// Attributes
	public String bwMode = "white";

	// Elements
	public BackgroundPropertiesNode bgPr;
	public StyleMatrixReference bgRef;

	@Override
	public void readAttributes(Attributes attributes) {
		String bwModeStr = attributes.getValue("bwMode");
		// Without the attribute, bwMode keeps its default "white".
		if (bwModeStr != null) {
			bwMode = new String(bwModeStr);
		}
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("bgPr".equals(localName)) {
			bgPr = new BackgroundPropertiesNode();
			return bgPr;
		}
		if ("bgRef".equals(localName)) {
			bgRef = new StyleMatrixReference();
			return bgRef;
		}
		throw new RuntimeException("Element 'CT_Background' sholdn't have child element '" + localName + "'!");
	}

}
