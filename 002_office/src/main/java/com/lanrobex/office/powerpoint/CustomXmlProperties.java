/*
 * Collects custom XML properties and has no attributes of its own. A placeholder child becomes the
 * DocPart in placeholder, each attr child is appended to attributes as a new ExtAttribute, and any
 * other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class CustomXmlProperties extends ElementHandler {
	/**
	 * Document Part.
	 */
	public DocPart placeholder;
	/**
	 * Custom XML Attributes.
	 */
	public List attributes;

	public CustomXmlProperties() {
		this.attributes = new ArrayList();
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		ElementHandler child = null;
		if ("placeholder".equals(uri)) {
			// A repeated placeholder replaces the earlier one.
			this.placeholder = new DocPart();
			child = this.placeholder;
		} else if ("attr".equals(uri)) {
			child = new ExtAttribute();
			this.attributes.add(child);
		} else {
			throw new RuntimeException(
					"Element 'CT_CustomXmlPr' sholdn't have child element '" + uri
							+ "'!");
		}
		return child;
	}
}
