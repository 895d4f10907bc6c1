/*
 * Handles a childless element in the Office math namespace, keeping its math-namespace "val"
 * attribute as a string; both startChild overloads reject any child element with a
 * RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ScriptElement extends ElementHandler {

	public String						val;

	public ScriptElement() {
	}

	@Override
	public void parseAttributes(Attributes atts) {
		String val0 = atts.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		// When the attribute is absent, val keeps its previous value, which is null for a new
		// handler.
		if ( val0 != null ) {
			this.val = new String(val0);
		}
	}

	@Override
	public ElementHandler startChild(String namespaceURI, String localName) {
		throw new RuntimeException( "Element 'CT_Script' sholdn't have child element '" + localName + "'!" );
	}

	@Override
	public ElementHandler startChild(String localName) {
		return startChild(null, localName);
	}
}
