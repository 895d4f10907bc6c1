/*
 * Reads a number format's formatCode and sourceLinked attributes and rejects children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_NumFmt
 */
public class NumFormat extends ElementHandler {

	public String formatCode;
	public boolean sourceLinked;

	@Override
	public void readAttributes(Attributes attributes) {

		String val;

		val = attributes.getValue("", "formatCode");
		// formatCode is required: without the attribute, new String(null) throws
		// NullPointerException.
		this.formatCode = new String(val);

		val = attributes.getValue("", "sourceLinked");
		if (val != null) {
			// Stays false when absent; it is true for "true" in any letter case or for "1".
			this.sourceLinked = Boolean.parseBoolean(val) || "1".equals(val);
		}

	}

	@Override
	public ElementHandler createChild(String localName) {
		throw new RuntimeException("Element 'CT_NumFmt' sholdn't have child element '" + localName + "'!");
	}

}
