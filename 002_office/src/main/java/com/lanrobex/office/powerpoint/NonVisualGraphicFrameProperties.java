/*
 * Reads no attributes and routes graphicFrameLocks and extLst children into their own fields,
 * building a new handler for each occurrence so that a repeat replaces the earlier one; any other
 * child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NonVisualGraphicFrameProperties extends ElementHandler {
	// Graphic Frame Locks
	public GraphicalObjectFrameLockingElement graphicFrameLocks;
	/**
	 * Set only when an extLst child appears; otherwise it stays null.
	 */
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		final ElementHandler elementHandler;
		if ("graphicFrameLocks".equals(strURI)) {
			graphicFrameLocks = new GraphicalObjectFrameLockingElement();
			elementHandler = graphicFrameLocks;
		}
		else if ("extLst".equals(strURI)) {
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualGraphicFrameProperties' sholdn't " + "have child element '" + strURI + "'!");
		}
		return elementHandler;
	}
}
