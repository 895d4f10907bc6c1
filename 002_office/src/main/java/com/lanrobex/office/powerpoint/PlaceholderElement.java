/*
 * Wraps a single docPart child in a placeholder element and stores its handler in docPart. The
 * element has no attributes of its own, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PlaceholderElement extends ElementHandler {

	public DocPart docPart;

	@Override
	public void readAttributes(Attributes attributes) {
	}

	/**
	 * A repeated docPart child replaces the previous handler.
	 */
	@Override
	public ElementHandler createChild(String localName) {
		ElementHandler result;
		if ("docPart".equals(localName)) {
			docPart = new DocPart();
			result = docPart;
		} else {
			throw new RuntimeException(
					"Element 'CT_Placeholder' sholdn't have child element '"
							+ localName + "'!");
		}
		return result;
	}

}
