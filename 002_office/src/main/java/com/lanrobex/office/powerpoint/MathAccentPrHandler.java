/*
 * Handles the accent-properties element of Office math markup: it takes no attributes and builds a
 * child handler for the accent character or the control properties.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathAccentPrHandler extends ElementHandler {

	public CtrlProperties ctrlProps;
	public MathChar accentChar;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * Any other child name, or a namespace that isNamespace rejects, throws a RuntimeException; a
	 * repeated child replaces the earlier handler.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("chr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			accentChar = new MathChar();
			ret = accentChar;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_AccPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}
}
