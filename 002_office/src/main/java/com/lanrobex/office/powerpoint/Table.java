/*
 * Builds a table from an optional properties child, an optional column grid and any number of
 * rows. Each tr appends a new TableRow to rows, and unknown children throw.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class Table extends ElementHandler {
	public TableProperties2 tableProperties;
	public TableGrid tableGrid;
	public List rows = new ArrayList();
	@Override
	public void readAttributes(Attributes attributes) {
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("tblPr".equals(child)) {
			tableProperties = new TableProperties2();
			handler = tableProperties;
		}
		else
		if ("tblGrid".equals(child)) {
			tableGrid = new TableGrid();
			handler = tableGrid;
		}
		else 
		if ("tr".equals(child)) {
			// Rows keep the order in which createChild was called. tblPr and tblGrid, by contrast,
			// keep only the last occurrence.
			handler = new TableRow();
			rows.add(handler);
		}
		else {
			throw new RuntimeException("Element 'CT_Table' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
