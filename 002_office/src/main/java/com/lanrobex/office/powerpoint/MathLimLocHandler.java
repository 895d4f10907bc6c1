/*
 * Keeps the val attribute of a limit-location element as a string and rejects any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathLimLocHandler extends ElementHandler {

	public String value;
	
	public void readAttributes(Attributes attrs) {
		// Assumes val exists: getValue returns null when it is absent, and the String constructor
		// then throws NullPointerException.
		String strVal = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/math", "val");
		 value = new String(strVal);
	}

	public ElementHandler startChild(String uri, String localName) {
		throw new RuntimeException("Element 'CT_LimLoc' sholdn't have child element '" + localName + "'!");
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
