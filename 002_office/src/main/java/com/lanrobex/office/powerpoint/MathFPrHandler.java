/*
 * Handles fraction properties in Office math markup, storing a handler for the fraction type and
 * one for control properties; it reads no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathFPrHandler extends ElementHandler {

	public MathFTypeHandler type;
	public CtrlProperties ctrlProps;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * Returns the new handler for type or ctrlPr; any other child throws, naming CT_FPr in the
	 * message.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("type".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			type = new MathFTypeHandler();
			ret = type;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_FPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}
	
	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}
}
