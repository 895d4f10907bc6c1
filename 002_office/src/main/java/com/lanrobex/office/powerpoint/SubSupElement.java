/*
 * Handles a math properties element that may contain "alnScr" and "ctrlPr" children in the Office
 * math namespace. Each such child gets a new handler, which is stored in the matching field and
 * returned to the caller. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SubSupElement extends ElementHandler {

	public MathOnOffHandler				alignScript;
	public CtrlProperties				ctrlProps;

	public SubSupElement() {
	}

	@Override
	public void parseAttributes(Attributes atts) {
		// none (simple type)
	}

	@Override
	public ElementHandler startChild(String namespaceURI, String localName) {
		if ( "alnScr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI) ) {
			// A repeated child element replaces the handler stored for the earlier one.
			alignScript = new MathOnOffHandler();
			return alignScript;
		} else if ( "ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI) ) {
			ctrlProps = new CtrlProperties();
			return ctrlProps;
		}
		throw new RuntimeException( "Element 'CT_SSubSupPr' sholdn't have child element '" + localName + "'!" );
	}

	@Override
	public ElementHandler startChild(String localName) {
		// The one-argument form passes a null namespace, so whether a child is accepted rests on
		// what isNamespace makes of null.
		return startChild(null, localName);
	}
}
