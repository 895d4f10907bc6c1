/*
 * Reads a numeric data point: the idx attribute, an optional formatCode, and one v child stored in
 * value.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * CT_NumVal
 */
public class NumVal extends ElementHandler {

	public long idx;
	public FormatCodeElement value;
	public String formatCode;

	@Override
	public void readAttributes(Attributes attributes) {

		String val;

		val = attributes.getValue("", "idx");
		// There is no null check, so a missing idx throws NumberFormatException from
		// Long.parseLong, which makes idx effectively required.
		this.idx = Long.parseLong(val);

		val = attributes.getValue("", "formatCode");
		if (val != null) {
			this.formatCode = new String(val);
		}

	}

	@Override
	public ElementHandler createChild(String localName) {
		if ("v".equals(localName)) {
			this.value = new FormatCodeElement();
			return value;
		}

		throw new RuntimeException("Element 'CT_NumVal' sholdn't have child element '" + localName + "'!");
	}

}
