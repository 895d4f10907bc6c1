/*
 * Stores one table cell built from SAX events: readAttributes fills the span and merge fields, and
 * startChild creates, keeps and returns a handler for each recognised child, throwing for any
 * other.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * A table cell (a:tc): its spans and merge flags, its text and its properties.
 */
public class TableCell extends ElementHandler {
	public int rowSpan = 1;
	public int gridSpan = 1;
	public boolean horizontalMerge;
	public boolean verticalMerge;
	public TextPropertiesElement textBody;
	public TableCellProperties properties;
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) {
		// Absent span attributes keep the default of 1; a non-numeric value makes parseInt throw
		// NumberFormatException.
		String s = attributes.getValue("rowSpan");
		if (s != null) {
			rowSpan = Integer.parseInt(s);
		}
		s = attributes.getValue("gridSpan");
		if (s != null) {
			gridSpan = Integer.parseInt(s);
		}
		s = attributes.getValue("hMerge");
		// Only "1" or "true" set the flag; absent, "0" or "false" give false.
		horizontalMerge = "1".equals(s) || "true".equals(s);
		s = attributes.getValue("vMerge");
		verticalMerge = "1".equals(s) || "true".equals(s);
	}

	@Override
	public ElementHandler startChild(String uri) {
		if ("txBody".equals(uri)) {
			// A repeated child replaces the handler kept from the earlier one.
			return textBody = new TextPropertiesElement();
		} else if ("tcPr".equals(uri)) {
			return properties = new TableCellProperties();
		} else if ("extLst".equals(uri)) {
			return extensionList = new ExtensionList();
		}
		throw new RuntimeException("Element 'CT_TableCell' sholdn't have child element '" + uri + "'!");
	}
}
