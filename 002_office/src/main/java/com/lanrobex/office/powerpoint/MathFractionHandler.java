/*
 * Handles an Office math fraction: a properties child plus numerator and denominator, each parsed
 * by a MathElement kept in its own field.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathFractionHandler extends ElementHandler {

	public MathFPrHandler props;
	public MathElement numerator;
	public MathElement denominator;
	
	public void readAttributes(Attributes attrs) {
		
	}

	@Override
	public ElementHandler startChild(String namespaceUri, String localName) {
		// num and den both build a MathElement and differ only in the target field, so if either
		// is absent its field stays null. An fPr child yields a MathFPrHandler, and anything else
		// throws.
		ElementHandler ret = null;
		if("fPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			props = new MathFPrHandler();
			ret = props;
		}
		else if("num".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			numerator = new MathElement();
			ret = numerator;
		}
		else if("den".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			denominator = new MathElement();
			ret = denominator;
		}
		else {
			throw new RuntimeException("Element 'CT_F' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
