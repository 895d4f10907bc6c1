/*
 * Stores the required val attribute of a math character element, looked up in the math namespace;
 * children are rejected with a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathChar extends ElementHandler {
	
	public String value;
	
	@Override
	public void readAttributes(Attributes attrs) {
		String def = "http://schemas.openxmlformats.org/officeDocument/2006/math";
		// With no val in that namespace the copy below throws a NullPointerException, ending the
		// parse.
		String valS = attrs.getValue(def, "val");
		//required attr
		value = new String(valS);
	}

	@Override
	public ElementHandler startChildNs(String namespaceURI, String localName) {
		throw new RuntimeException("Element 'CT_Char' sholdn't have child element '"+localName+"'!");
	}
	@Override
	public ElementHandler startChild(String qName) {
		return startChildNs(null, qName);
	}
}
