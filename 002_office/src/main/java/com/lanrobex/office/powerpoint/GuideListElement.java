/*
 * Collects guide children into the guides list in document order and rejects any other child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_GuideList complex type.
 */
public class GuideListElement extends ElementHandler {

	public List guides;

	public GuideListElement() {
		guides = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		if ("guide".equals(qName)) {
			// The handler is added to the list before it is returned, so its parsed attributes
			// appear in the list entry.
			handler = new GuideElement();
            guides.add(handler);
        } else {
        	throw new RuntimeException("Element 'CT_GuideList' sholdn't have child element '" + qName + "'!");
        }
		
		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
