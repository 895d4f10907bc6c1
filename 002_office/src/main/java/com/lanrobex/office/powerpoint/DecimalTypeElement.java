/*
 * Reads element text as an arbitrary-precision decimal, ignores attributes and throws on any child
 * element.
 */
package com.lanrobex.office.powerpoint;

import java.math.BigDecimal;

import org.xml.sax.Attributes;

public class DecimalTypeElement extends ElementHandler implements TextAppendable {

	public BigDecimal value;

	public DecimalTypeElement() {
		super();
	}

	@Override
	public void readAttributes(Attributes attributes) {
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'decimalType' sholdn't have child element '" + name
				+ "'!");
		
	}

	@Override
	public void setText(String text) {
		// BigDecimal keeps the scale, so "1.50" and "1.5" are not equal under equals; whitespace
		// or non-numeric text throws NumberFormatException.
		this.value = new BigDecimal(text);
	}
}
