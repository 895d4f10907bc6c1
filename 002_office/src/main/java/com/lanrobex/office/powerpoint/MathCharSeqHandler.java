/*
 * Gathers the mc children of an element into sequences, one MathSeqItemHandler per child, in the
 * order they appear. With no mc children the list stays empty, and any other child throws a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MathCharSeqHandler extends ElementHandler {

	/**
	 * Raw list; every entry added here is a MathSeqItemHandler.
	 */
	public List sequences = new ArrayList();

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		if ("mc".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..*
			// object
			MathSeqItemHandler parser = new MathSeqItemHandler();
			sequences.add(parser);
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_MCS'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
