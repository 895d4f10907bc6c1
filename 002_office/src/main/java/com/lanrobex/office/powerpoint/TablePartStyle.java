/*
 * Holds a table part's text style (tcTxStyle) and cell style (tcStyle), each created from its
 * child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class TablePartStyle extends ElementHandler {
	public TableCellStyle cellStyle;
	public TableTextStyle textStyle;
	@Override
	public void readAttributes(Attributes attributes) {
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		// The two children may come in either order, and a repeated one replaces the earlier
		// handler.
		if ("tcTxStyle".equals(child)) {
			textStyle = new TableTextStyle();
			handler = textStyle;
		}
		else
		if ("tcStyle".equals(child)) {
			cellStyle = new TableCellStyle();
			handler = cellStyle;
		}
		else {
			throw new RuntimeException("Element 'CT_TablePartStyle' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
