/*
 * Reads a grid column's required width attribute w and allows only an extLst child. Any other
 * child throws.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TableColumn extends ElementHandler {
	public long width;
	public ExtensionList extensionList;
	@Override
	public void readAttributes(Attributes attributes) {
		// Parsed as a long. An absent or non-numeric w throws NumberFormatException.
		width = Long.parseLong(attributes.getValue("w"));
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("extLst".equals(child)) {
			extensionList = new ExtensionList();
			handler = extensionList;
		}
		else {
			throw new RuntimeException("Element 'CT_TableCol' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
