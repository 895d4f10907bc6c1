/*
 * Parses a row of math elements. Each e child becomes a MathElement appended to elements in the
 * order read, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MathRowHandler extends ElementHandler {

	/**
	 * Raw list of MathElement; a row with three e children yields size 3, and an empty row leaves
	 * the list empty.
	 */
	public List elements = new ArrayList();

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		if ("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..*
			// object
			MathElement parser = new MathElement();
			elements.add(parser);
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_MR'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
