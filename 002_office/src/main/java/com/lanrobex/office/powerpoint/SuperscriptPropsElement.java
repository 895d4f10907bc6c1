/*
 * Handles the superscript properties element, whose only accepted child is "ctrlPr" in the Office
 * math namespace. That child gets a new CtrlProperties handler, which is stored and returned, and
 * any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SuperscriptPropsElement extends ElementHandler {

	public CtrlProperties				ctrlProps;

	public SuperscriptPropsElement() {
	}

	@Override
	public void parseAttributes(Attributes atts) {
		// none (simple type)
	}

	@Override
	public ElementHandler startChild(String namespaceURI, String localName) {
		if ( "ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI) ) {
			// A second "ctrlPr" replaces the handler stored for the first.
			ctrlProps = new CtrlProperties();
			return ctrlProps;
		}
		throw new RuntimeException( "Element 'CT_SSupPr' sholdn't have child element '" + localName + "'!" );
	}

	@Override
	public ElementHandler startChild(String localName) {
		return startChild(null, localName);
	}
}
