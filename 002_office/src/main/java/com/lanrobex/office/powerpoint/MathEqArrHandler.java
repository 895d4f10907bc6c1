/*
 * Handles an Office math equation array: an optional eqArrPr child plus e children, each stored as
 * a MathElement in elements in reading order.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class MathEqArrHandler extends ElementHandler {
	
	public MathEqArrPrHandler props;
	public List elements = new ArrayList();
	
	public void readAttributes(Attributes attrs) {
		
	}

	@Override
	public ElementHandler startChild(String namespaceUri, String localName) {
		// Unlike the single-element handlers, e appends rather than replaces, so three e children
		// give a list of size three.
		ElementHandler ret = null;
		if("eqArrPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			props = new MathEqArrPrHandler();
			ret = props;
		}
		else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			MathElement el = new MathElement();
			elements.add(el);
			ret = el;
		}
		else {
			throw new RuntimeException("Element 'CT_EqArr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
