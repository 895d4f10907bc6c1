/*
 * Holds common slide content: an optional name attribute plus handlers for the background, the
 * shape tree, custom data, controls and extensions. Each handler is created when readChild meets
 * its element name. Any other name raises a RuntimeException that names the offending child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class CommonSlideDataNode extends ElementHandler {
	// Attributes
	public String name;

	// Elements
	public BackgroundNode bg;
	public GroupShapeElement spTree;
	public CustDataListNode custDataLst;
	public ControlListElement controls;
	public ExtensionListElement2 extLst;

	@Override
	public void readAttributes(Attributes attributes) {
		String nameStr = attributes.getValue("name");
		// name has no default, so it stays null when the attribute is absent.
		if (nameStr != null) {
			name = new String(nameStr);
		}
	}

	@Override
	public ElementHandler readChild(String localName) {
		if ("bg".equals(localName)) {
			bg = new BackgroundNode();
			return bg;
		}
		if ("spTree".equals(localName)) {
			spTree = new GroupShapeElement();
			return spTree;
		}
		if ("custDataLst".equals(localName)) {
			custDataLst = new CustDataListNode();
			return custDataLst;
		}
		if ("controls".equals(localName)) {
			controls = new ControlListElement();
			return controls;
		}
		if ("extLst".equals(localName)) {
			extLst = new ExtensionListElement2();
			return extLst;
		}
		throw new RuntimeException("Element 'CT_CommonSlideData' sholdn't have child element '" + localName + "'!");
	}

}
