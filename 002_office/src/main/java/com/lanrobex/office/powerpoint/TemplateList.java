/*
 * Collects animation templates. Each tmpl child becomes a new TimeTemplate appended to templates,
 * so the order of appearance is kept; any other child throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class TemplateList extends ElementHandler {
	/**
	 * Animation Template Sets.
	 */
	public List templates;

	public TemplateList() {
		this.templates = new ArrayList();
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementHandler createChild(String uri) {
		if (!"tmpl".equals(uri)) {
			throw new RuntimeException(
					"Element 'CT_TLTemplateList' sholdn't have child element '"
							+ uri + "'!");
		}
		TimeTemplate child = new TimeTemplate();
		this.templates.add(child);
		return child;
	}
}
