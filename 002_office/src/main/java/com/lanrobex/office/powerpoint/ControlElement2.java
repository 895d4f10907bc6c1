/*
 * Captures a control reference. readAttributes copies name and shapeid from the WordprocessingML
 * namespace and id from the relationships namespace into three strings, and createChild rejects
 * every child element by throwing a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ControlElement2 extends ElementHandler {
	/**
	 * Control Name.
	 */
	public String name;
	/**
	 * Shape Id.
	 */
	public String shapeId;
	/**
	 * Relationship Id.
	 */
	public String relationshipId;

	public ControlElement2() {

	}

	@Override
	public void readAttributes(Attributes attrs) {
		// Each attribute is optional, and a missing one leaves its field null on a fresh object.
		// The lookups need the namespace, so an attribute with no namespace is not found.
		String name_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"name");
		if (name_value != null) {
			this.name = new String(name_value);
		}
		String shapeid_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"shapeid");
		if (shapeid_value != null) {
			this.shapeId = new String(shapeid_value);
		}
		String id_value = attrs
				.getValue(
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships",
						"id");
		if (id_value != null) {
			this.relationshipId = new String(id_value);
		}
	}

	@Override
	public ElementHandler createChild(String uri) {
		throw new RuntimeException(
				"Element 'CT_Control' sholdn't have child element '" + uri + "'!");
	}
}
