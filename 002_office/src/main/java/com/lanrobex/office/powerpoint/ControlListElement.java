/*
 * Collects control children and AlternateContent children of a control list into two separate
 * lists, each in document order, and rejects any other child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Represents the CT_ControlList complex type.
 */
public class ControlListElement extends ElementHandler {

	public List alternateContents;

	public List controls;

	public ControlListElement() {
		controls = new ArrayList();
		alternateContents = new ArrayList();
	}

	@Override
	public ElementHandler parseChild(String qName) {
		ElementHandler handler;
		if ("control".equals(qName)) {
			handler = new ControlElement();
			controls.add(handler);
		}else if("AlternateContent".equals(qName)){
			handler = new UnknownElement();
			alternateContents.add(handler);
		}else{
			throw new RuntimeException(
					"Element 'CT_ControlList' sholdn't have child element '"
							+ qName + "'!");
		}

		return handler;
	}

	@Override
	public void parseAttributes(Attributes attributeMap) {
	}
}
