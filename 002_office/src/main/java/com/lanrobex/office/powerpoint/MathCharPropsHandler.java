/*
 * Parses a properties element with at most a count child and an mcJc child. Each becomes a new
 * handler, stored in count or justification and returned so the parser fills it. A repeated child
 * replaces the earlier handler, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathCharPropsHandler extends ElementHandler {

	public MathInteger255Handler count;

	public XAlignElement justification;

	@Override
	public void parseAttributes(Attributes attributes) {
	}

	@Override
	public ElementHandler createChild(String namespace, String localName) {
		ElementHandler elementHandler = null;
		// Both branches require the Office math namespace, so a count element in another namespace
		// falls through to the exception.
		if ("count".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			MathInteger255Handler parser = new MathInteger255Handler();
			this.count = parser;
			elementHandler = parser;
		} else if ("mcJc".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespace)) {
			// 0..1
			// object
			XAlignElement parser = new XAlignElement();
			this.justification = parser;
			elementHandler = parser;
		} else {
			throw new RuntimeException("Element " + "'CT_MCPr'" + " sholdn't have child element " + "'" + localName + "'!");
		}
		return elementHandler;
	}

	@Override
	public ElementHandler getChildHandler(String localName) {
		return createChild(null, localName);
	}

}
