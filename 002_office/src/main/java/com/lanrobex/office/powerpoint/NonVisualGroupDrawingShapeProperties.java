/*
 * Reads no attributes; a grpSpLocks child becomes a GroupLockingElement and an extLst child an
 * ExtensionList, each stored in its field and replacing any earlier one, while other names throw a
 * RuntimeException. Both fields stay null when their child is absent.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class NonVisualGroupDrawingShapeProperties extends ElementHandler {
	//  Group Shape Locks
	public GroupLockingElement groupShapeLocks;
	//  Extension List
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String strURI) {
		ElementHandler elementHandler;
		if ("grpSpLocks".equals(strURI)) {
			groupShapeLocks = new GroupLockingElement();
			elementHandler = groupShapeLocks;
		}
		else if ("extLst".equals(strURI)) {
			extensionList = new ExtensionList();
			elementHandler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_NonVisualGroupDrawingShapeProps' sholdn't " + "have child element '" + strURI + "'!");
		}

		return elementHandler;
	}
}
