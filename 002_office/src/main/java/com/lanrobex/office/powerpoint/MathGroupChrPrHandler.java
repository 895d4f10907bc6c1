/*
 * Parses the group-character properties of Office math markup: the character, its position, its
 * vertical justification and control properties, each through a child handler.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathGroupChrPrHandler extends ElementHandler {

	public MathChar groupChar;
	public MathPositionHandler position;
	public MathPositionHandler verticalJustification;
	public CtrlProperties ctrlProps;
	
	public void readAttributes(Attributes attrs) {
		
	}

	/**
	 * pos and vertJc both create MathPositionHandler instances, so the two differ only in which
	 * field holds them. chr gives a MathChar and ctrlPr a CtrlProperties; other names throw, and a
	 * repeat overwrites.
	 */
	public ElementHandler startChild(String uri, String localName) {
		ElementHandler ret = null;
		if("chr".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			groupChar = new MathChar();
			ret = groupChar;
		}
		else if("pos".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			position = new MathPositionHandler();
			ret = position;
		}
		else if("vertJc".equals(localName)  && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			verticalJustification = new MathPositionHandler();
			ret = verticalJustification;
		}
		else if("ctrlPr".equals(localName) && isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math", uri)) {
			ctrlProps = new CtrlProperties();
			ret = ctrlProps;
		}
		else {
			throw new RuntimeException("Element 'CT_GroupChrPr' sholdn't have child element '" + localName + "'!");
		}
		return ret;
	}

	/**
	 * Forwards with a null namespace.
	 */
	@Override
	public ElementHandler startChild(String localname) {

		return startChild(null, localname);
	}

}
