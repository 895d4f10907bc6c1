/*
 * Reads one table row: the required h attribute becomes height, each tc child adds a new TableCell
 * to cells, and extLst is kept in extensionList; any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TableRow extends ElementHandler {

	public long height;
	public List cells = new ArrayList();
	public ExtensionList extensionList;

	@Override
	public void readAttributes(Attributes attributes) {
		String value = attributes.getValue("h");
		// h is required: when it is missing, parseLong(null) throws NumberFormatException, and so
		// does a value that is not an integer.
		height = Long.parseLong(value);
	}

	@Override
	public ElementHandler startChild(String uri) {
		ElementHandler inst = null;

		if ("tc".equals(uri)) {
			// Cells are appended in document order; a repeated extLst replaces the earlier one.
			inst = new TableCell();
			cells.add(inst);
		} else if ("extLst".equals(uri)) {
			inst = extensionList = new ExtensionList();
		} else {
			throw new RuntimeException("Element 'CT_TableRow' sholdn't have child element '"
					+ uri + "'!");
		}

		return inst;
	}

}
