/*
 * Collects a math accent element while it is parsed. createChild makes a new handler for each
 * accPr or e child, stores it in a field and returns it for the parser to fill. Any other child
 * name throws a RuntimeException, which stops the parse.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AccentHandler extends ElementHandler {

	public MathAccentPrHandler accentProps;

	public MathElement element;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		// A repeated accPr or e child replaces the stored handler, so only the last one is kept.
		if ("accPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathAccentPrHandler parser = new MathAccentPrHandler();
			this.accentProps = parser;
			elementHandler = parser;
		} else if ("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			MathElement parser = new MathElement();
			this.element = parser;
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_Acc'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
