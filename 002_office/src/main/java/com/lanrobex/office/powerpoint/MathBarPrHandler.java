/*
 * Handles the bar-properties element of Office math markup, keeping handlers for its position and
 * control-property children and reading no attributes of its own.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathBarPrHandler extends ElementHandler {

	public CtrlProperties ctrlProps;
	public MathPositionHandler position;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * Each call creates a fresh handler, stores it in a field and returns it for the child's
	 * content; unknown children throw a RuntimeException.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("pos".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			position = new MathPositionHandler();
			ret = position;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_BarPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}
}
