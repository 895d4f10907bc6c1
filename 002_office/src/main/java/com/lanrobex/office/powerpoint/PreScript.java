/*
 * Parse handler for a pre-script math structure: takes no attributes and builds handlers for its
 * properties, subscript, superscript and base children, each kept in its own field. Every child
 * must be in the math namespace. createChild passes a null uri, so it succeeds only if isNamespace
 * accepts null.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PreScript extends ElementHandler {
	public MathPreScriptProperties preProperties;

	public MathElement subscript;

	public MathElement superscript;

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
		// Each branch checks both the local name and the math namespace; a repeated child replaces
		// the earlier handler in its field.
		if ("sPrePr".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = preProperties = new MathPreScriptProperties();
		} else if ("sub".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			// sub and sup both become MathElement handlers; only the field they are stored in
			// tells them apart.
			handler = subscript = new MathElement();
		} else if ("sup".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = superscript = new MathElement();
		} else if ("e".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = base = new MathElement();
		} else {
			// Any other name, or a known name in another namespace, throws.
			throw new RuntimeException(
					"Element 'CT_SPre' sholdn't have child element '" + name
							+ "'!");
		}
		return handler;
	}

}
