/*
 * Handles a math superscript element with three possible children in the Office math namespace:
 * properties "sSupPr", base "e" and superscript "sup". Each recognised child gets a fresh handler
 * that is stored in its field and returned, so the base and the superscript are filled as separate
 * MathElement instances. Any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SuperscriptElement extends ElementHandler {

	public SuperscriptPropsElement		superscriptProps;
	public MathElement					base;
	public MathElement					superscript;

	public SuperscriptElement() {
	}

	@Override
	public void parseAttributes(Attributes atts) {
		// none (simple type)
	}

	@Override
	public ElementHandler startChild(String namespaceURI, String localName) {
		if ( "sSupPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI) ) {
			superscriptProps = new SuperscriptPropsElement();
			return superscriptProps;
		} else if ( "e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI) ) {
			// "e" and "sup" both use MathElement, so only the local name decides which field
			// receives the handler.
			base = new MathElement();
			return base;
		} else if ( "sup".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceURI) ) {
			superscript = new MathElement();
			return superscript;
		}
		throw new RuntimeException( "Element 'CT_SSup' sholdn't have child element '" + localName + "'!" );
	}

	@Override
	public ElementHandler startChild(String localName) {
		return startChild(null, localName);
	}
}
