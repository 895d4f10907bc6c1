/*
 * Keeps the val attribute of an iterate interval time element as a string and accepts no children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class IterateIntervalTime extends ElementHandler {
	/**
	 * Value.
	 */
	public String value;

	public IterateIntervalTime() {

	}

	@Override
	public void readAttributes(Attributes attrs) {
		// val is read without a namespace and is required: if it is absent, new String throws a
		// NullPointerException.
		String val_value = attrs.getValue("val");
		this.value = new String(val_value);
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_TLIterateIntervalTime' sholdn't have child element '"
						+ uri + "'!");
	}
}
