/*
 * Collects character content, which may arrive in several pieces, into one string. It reads no
 * attributes and rejects every child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FormatCodeElement extends ElementHandler implements TextAppendable {

	public String text;

	public void readAttributes(Attributes attributes) {
	}

	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'ST_XstringType' sholdn't have child element '" + uri
						+ "'!");
	}

	@Override
	public void append(String aString) {
		// text stays null until the first piece arrives; concatenating onto null would give a
		// "null" prefix.
		if (text != null) {
			text += aString;
		} else {
			text = aString;
		}

	}

}
