/*
 * Stores a form field's name from the namespaced val attribute; any child element makes
 * createChild throw a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FormFieldName extends ElementHandler {
	/**
	 * Form Field Name.
	 */
	public String value;

	public FormFieldName() {

	}

	@Override
	public void readAttributes(Attributes attrs) {
		String val_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		// A missing val leaves value null rather than failing.
		if (val_value != null) {
			this.value = new String(val_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_FFName' sholdn't have child element '"
				+ uri + "'!");
	}
}
