/*
 * Collects a math bar element during parsing. A barPr child yields a MathBarPrHandler held in
 * barProps, and an e child yields a MathElement held in element; each new handler is returned so
 * the parser fills it. Other names throw.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BarHandler extends ElementHandler {

	public MathBarPrHandler barProps;

	public MathElement element;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		if ("barPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathBarPrHandler parser = new MathBarPrHandler();
			this.barProps = parser;
			elementHandler = parser;
		} else if ("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// object
			MathElement parser = new MathElement();
			this.element = parser;
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_Bar'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		// Passes a null namespace, so whether a child matches here rests on how isNamespace treats
		// null.
		return createChild(null, localName);
	}

}
