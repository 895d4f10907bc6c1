/*
 * Stores a form field's status text settings, the namespaced type and val attributes, as strings.
 * It takes no child elements and throws a RuntimeException for any.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FormFieldStatusText extends ElementHandler {
	/**
	 * Text Description.
	 */
	public String type;
	/**
	 * Status-Bar Message.
	 */
	public String value;

	public FormFieldStatusText() {

	}

	@Override
	public void readAttributes(Attributes attrs) {
		String type_value = attrs.getValue(
				"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
				"type");
		// Both attributes are optional, and a missing one leaves its field null.
		if (type_value != null) {
			this.type = new String(type_value);
		}
		String val_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		if (val_value != null) {
			this.value = new String(val_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException("Element 'CT_FFStatusText' sholdn't have child element '"
				+ uri + "'!");
	}
}
