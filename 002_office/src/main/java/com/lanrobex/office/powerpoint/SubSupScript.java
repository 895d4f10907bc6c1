/*
 * Parse handler for a combined sub- and superscript math structure: takes no attributes and keeps
 * handlers for its properties, base, subscript and superscript children in separate fields. Every
 * child must be in the math namespace, and createChild passes a null uri.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SubSupScript extends ElementHandler {
	public SubSupElement subSupProperties;

	public MathElement superscript;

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
		// Name and namespace must both match. Children may come in any order, and a repeated child
		// replaces the earlier handler.
		if ("sSubSupPr".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = subSupProperties = new SubSupElement();
		} else if ("e".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = base = new MathElement();
		} else if ("sub".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			// e, sub and sup all become MathElement handlers; only the target field distinguishes
			// them.
			handler = subscript = new MathElement();

		} else if ("sup".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = superscript = new MathElement();

		} else {
			// Any other child name, or a known name in another namespace, throws.
			throw new RuntimeException(
					"Element 'CT_SSubSup' sholdn't have child element '" + name
							+ "'!");
		}
		return handler;
	}

}
