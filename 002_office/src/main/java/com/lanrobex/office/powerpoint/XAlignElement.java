/*
 * Handles a childless Office math element, reported as CT_XAlign in errors, copying its
 * math-namespace "val" attribute into val; any child element makes startChild throw a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class XAlignElement extends ElementHandler {

	public String						val;

	public XAlignElement() {
	}

	@Override
	public void parseAttributes(Attributes atts) {
		String val0 = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		this.val = new String(val0);
	}

	@Override
	public ElementHandler startChild(String namespaceURI, String localName) {
		throw new RuntimeException( "Element 'CT_XAlign' sholdn't have child element '" + localName + "'!" );
	}

	@Override
	public ElementHandler startChild(String localName) {
		return startChild(null, localName);
	}
}
