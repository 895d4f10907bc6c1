/*
 * Reads the txBox flag and routes spLocks and extLst children into their own fields, each repeat
 * replacing the earlier handler; other child names throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NonVisualDrawingShapeProperties extends ElementHandler {
	//  Text Box
	public boolean textBox = false;
	//  Shape Locks
	public ShapeLocks shapeLocks;
	//  Extension List
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
		String strTextBox = attrs.getValue("txBox");
		if (strTextBox != null) {
			// txBox is true for "true" in any case or for "1"; when the attribute is absent,
			// textBox stays false.
			textBox = Boolean.parseBoolean(strTextBox) || "1".equals(strTextBox);
		}
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		if ("spLocks".equals(strURI)) {
			shapeLocks = new ShapeLocks();
			elementHandler = shapeLocks;
		}
		else if ("extLst".equals(strURI)) {
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualDrawingShapeProps' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
