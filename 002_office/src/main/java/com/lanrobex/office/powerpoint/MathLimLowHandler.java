/*
 * Handles an Office math lower-limit object: a properties child, a base e and a lim expression,
 * the last two each parsed by a MathElement.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathLimLowHandler extends ElementHandler {

	public MathLimLowPrHandler props;
	public MathElement limit;
	public MathElement element;
	
	public void readAttributes(Attributes attrs) {
		
	}

	@Override
	public ElementHandler startChild(String namespaceUri, String localName) {
		// e fills element and lim fills limit; both are MathElement, so only the branch decides
		// which field a child lands in. limLowPr yields a MathLimLowPrHandler, and other names
		// throw.
		ElementHandler ret = null;
		if("limLowPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			props = new MathLimLowPrHandler();
			ret = props;
		}
		else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			element = new MathElement();
			ret = element;
		}
		else if("lim".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			limit = new MathElement();
			ret = limit;
		}
		else {
			throw new RuntimeException("Element 'CT_LimLow' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
