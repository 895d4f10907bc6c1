/*
 * Keeps an element's text content as bytes; it reads no attributes and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Base64BinaryTypeElement extends ElementHandler implements TextAppendable {

	public byte[] value;

	public Base64BinaryTypeElement() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) {
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'base64BinaryType' sholdn't have child element '" + name
				+ "'!");
		
	}

	@Override
	public void setText(String text) {
		// Stores the bytes of the characters exactly as they appear in the text, encoded with the
		// platform default charset.
		this.value = text.getBytes();
	}
}
