package com.lanrobex.office.excel.xlsx.reader;

/**
 * An element name on the reader's element stack, shared through the StringTable.
 */
public class ElementNode {

	public String name;

	public ElementNode(String name) {
		this.name = name;
	}

	public boolean matches(String value) {
		return name.equals(value);
	}
}
