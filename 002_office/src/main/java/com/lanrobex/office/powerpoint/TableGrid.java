/*
 * Collects grid columns in order. Each gridCol child appends a new TableColumn to gridColumns and
 * is returned. The element has no attributes, and any other child name throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TableGrid extends ElementHandler {
	public List gridColumns = new ArrayList();
	@Override
	public void readAttributes(Attributes attributes) {
	}
	@Override
	public ElementHandler createChild(String child) {
		ElementHandler handler;
		if ("gridCol".equals(child)) {
			handler = new TableColumn();
			gridColumns.add(handler);
		}
		else {
			throw new RuntimeException("Element 'CT_TableGrid' sholdn't have child element '" + child + "'!");
		}
		return handler;
	}
}
