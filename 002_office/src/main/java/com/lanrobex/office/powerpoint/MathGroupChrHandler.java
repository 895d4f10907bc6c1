/*
 * Handles an Office math group-character object: an optional groupChrPr child and one base e
 * element, each held by a fresh handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathGroupChrHandler extends ElementHandler {

	public MathGroupChrPrHandler props;
	public MathElement element;
	
	public void readAttributes(Attributes attrs) {
		
	}

	@Override
	public ElementHandler startChild(String namespaceUri, String localName) {
		// Stores and returns the new handler; an unrecognised child throws a RuntimeException that
		// names CT_GroupChr.
		ElementHandler ret = null;
		if("groupChrPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			props = new MathGroupChrPrHandler();
			ret = props;
		}
		else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			element = new MathElement();
			ret = element;
		}
		else {
			throw new RuntimeException("Element 'CT_GroupChr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	/**
	 * Namespace-free entry point; delegates with a null URI.
	 */
	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
