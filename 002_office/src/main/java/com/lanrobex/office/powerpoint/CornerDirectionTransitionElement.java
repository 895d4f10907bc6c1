package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Represents the CT_CornerDirectionTransition complex type.
 */
public class CornerDirectionTransitionElement extends ElementHandler {
	// Attributes:

	/**
	 * (Corner Transition Direction), "lu" when the attribute is absent.
	 */
	public String direction = "lu";

	@Override
	public ElementHandler parseChild(String qName) {
		// This element takes no children, so any child aborts the parse.
		throw new RuntimeException(
				"Element 'CT_CornerDirectionTransition' sholdn't have child element '"
						+ qName + "'!");
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
		String str = attributeMap.getValue("dir");

		// An absent dir keeps the default "lu"; the value is not checked against the allowed
		// directions.
		if (str != null) {
			direction = new String(str);
		}
	}
}
