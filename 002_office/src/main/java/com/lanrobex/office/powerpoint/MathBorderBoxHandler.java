/*
 * Handles an Office math border box, which pairs a properties child with one base element; it
 * reads no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathBorderBoxHandler extends ElementHandler {
	
	public MathBorderBoxPrHandler borderBoxProps;
	public MathElement element;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * borderBoxPr and e each get a new handler kept in a field, so only the last occurrence of
	 * each survives; other names throw.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("borderBoxPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			borderBoxProps = new MathBorderBoxPrHandler();
			ret = borderBoxProps;
		}
		else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			element = new MathElement();
			ret = element;
		}
		else {
			throw new RuntimeException("Element 'CT_BorderBox' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
