/*
 * Parses paragraph-level math properties and accepts only a jc child. That child becomes a
 * MathJustificationHandler, stored in justification and returned for the parser to fill; any other
 * child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathParaPropsHandler extends ElementHandler {

	public MathJustificationHandler justification;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		if ("jc".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathJustificationHandler parser = new MathJustificationHandler();
			// A repeated jc replaces the earlier handler, so the last one wins.
			this.justification = parser;
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_OMathParaPr'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
