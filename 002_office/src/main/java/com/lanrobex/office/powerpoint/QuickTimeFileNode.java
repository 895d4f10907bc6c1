/*
 * Handles a QuickTime file element. It reads the linked file's relationship id and accepts only an
 * extLst child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A QuickTime movie (p:quickTimeFile): the relationship id of its linked file.
 */
public class QuickTimeFileNode extends ElementHandler {
	public String linkId;
	public ExtensionList extensionList;

	@Override
	public void parseAttributes(Attributes attrs) {
		// The lookup is namespaced, so a link attribute outside the relationships namespace leaves
		// linkId null.
		linkId = attrs.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "link");
	}

	@Override
	public ElementHandler createChild(String elementName) {
		if ("extLst".equals(elementName)) {
			return extensionList = new ExtensionList();
		}
		// Any child other than extLst aborts the parse with this exception.
		throw new RuntimeException("Element 'CT_QuickTimeFile' sholdn't have child element '" + elementName + "'!");
	}
}
