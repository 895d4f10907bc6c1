package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlignHTypeElement extends ElementHandler {

	public String value;

	@Override
	public void readAttributes(Attributes attributes) {
		// If no attribute matches the empty namespace and empty name, value is left null.
		String v_ = attributes.getValue("", "");
		this.value = v_;
		return;
	}

	@Override
	public ElementHandler startChild(String name) {
		
		throw new RuntimeException("Element 'ST_AlignHType' sholdn't have child element '" + name
				+ "'!");
		
	}
}
