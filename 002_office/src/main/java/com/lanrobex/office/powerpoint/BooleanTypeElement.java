/*
 * Reads element text as a boolean, ignores attributes and throws on any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BooleanTypeElement extends ElementHandler implements TextAppendable {

	public boolean value;

	public BooleanTypeElement() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) {
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'booleanType' sholdn't have child element '" + name
				+ "'!");
		
	}

	@Override
	public void setText(String text) {
		// True for "true" in any letter case or for "1"; any other text, such as "0" or "yes",
		// gives false.
		this.value = Boolean.parseBoolean(text) || "1".equals(text);
	}
}
