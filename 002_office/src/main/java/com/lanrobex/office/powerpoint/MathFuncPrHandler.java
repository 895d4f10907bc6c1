/*
 * Handles function properties in Office math markup, whose only accepted child is control
 * properties.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathFuncPrHandler extends ElementHandler {

	public CtrlProperties ctrlProps;
	
	public void readAttributes(Attributes attrs) {
		

	}

	/**
	 * Returns early on ctrlPr; every other child falls through to the RuntimeException, so no null
	 * is ever returned.
	 */
	public ElementHandler startChild(String uri, String localName) {

		if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			return ctrlProps;
		}
		throw new RuntimeException("Element 'CT_FuncPr' sholdn't have child element '" + localName + "'!");
		
	}

	@Override
	public ElementHandler startChild(String localname) {
		return startChild(null, localname);
	}
}
