/*
 * Parse handler for a subscript math structure: takes no attributes and keeps handlers for its
 * properties, base and subscript children in separate fields. Children must be in the math
 * namespace.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SubScript extends ElementHandler {

	public MathSubScriptProperties subProperties;

	public MathElement subscript;

	public MathElement base;

	@Override
	public void parseAttributes(Attributes atts) {

	}

	@Override
	public ElementHandler createChild(String name) {
		return startChildNs(null, name);

	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		ElementHandler handler = null;
		// Name and namespace must both match. A repeated child replaces the earlier handler.
		if ("sSubPr".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = subProperties = new MathSubScriptProperties();
		} else if ("e".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			// e and sub both become MathElement handlers and differ only by the field they fill.
			handler = base = new MathElement();
		} else if ("sub".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = subscript = new MathElement();

		} else {
			// Any other child, including a superscript, throws.
			throw new RuntimeException(
					"Element 'CT_SSub' sholdn't have child element '" + name
							+ "'!");
		}
		return handler;
	}

}
