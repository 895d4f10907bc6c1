/*
 * Handles an Office math delimiter: one optional properties child and any number of e children,
 * each e becoming a MathElement appended to elements in document order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MathDelimiterHandler extends ElementHandler {

	public MathDelimiterPrHandler props;
	/**
	 * Raw list of MathElement that starts empty, so zero e children leave an empty list rather
	 * than null.
	 */
	public List elements = new ArrayList();
	
	public void readAttributes(Attributes attrs) {
		
	}

	@Override
	public ElementHandler startChild(String namespaceUri, String localName) {
		ElementHandler ret = null;
		if("dPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			props = new MathDelimiterPrHandler();
			ret = props;
		}
		else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			MathElement el = new MathElement();
			elements.add(el);
			ret = el;
		}
		else {
			throw new RuntimeException("Element 'CT_D' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {
		return startChild(null, localname);
	}

}
