/*
 * Reads element text as a signed byte, ignores attributes and throws on any child element.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ByteTypeElement extends ElementHandler implements TextAppendable {

	public byte value;

	public ByteTypeElement() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) {
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'byteType' sholdn't have child element '" + name
				+ "'!");
		
	}

	@Override
	public void setText(String text) {
		// Accepts decimal values from -128 to 127; "200", "0x10" or text with surrounding spaces
		// make Byte.parseByte throw NumberFormatException.
		this.value = Byte.parseByte(text);
	}
}
