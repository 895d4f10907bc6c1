/*
 * Handles an Office math function: its properties, the function name and the base element e, with
 * name and base each parsed by a MathElement.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathFunctionHandler extends ElementHandler {

	public MathFuncPrHandler props;
	public MathElement name;
	public MathElement element;
	
	public void readAttributes(Attributes attrs) {
		
	}

	@Override
	public ElementHandler startChild(String namespaceUri, String localName) {
		// fName and e both create a MathElement, stored in name and element respectively, and a
		// repeat replaces the earlier one. funcPr yields a MathFuncPrHandler, and other children
		// throw.
		ElementHandler ret = null;
		if("funcPr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			props = new MathFuncPrHandler();
			ret = props;
		}
		else if("fName".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			name = new MathElement();
			ret = name;
		}
		else if("e".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", namespaceUri)) {
			element = new MathElement();
			ret = element;
		}
		else {
			throw new RuntimeException("Element 'CT_Func' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
