/*
 * Parse handler for pre-script properties. It takes no attributes, and its only accepted child is
 * ctrlPr in the math namespace, stored in controlProperties.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class MathPreScriptProperties extends ElementHandler {

	public CtrlProperties controlProperties;

	@Override
	public void parseAttributes(Attributes atts) {

	}

	@Override
	public ElementHandler createChild(String name) {
		// Passes a null uri, so a child arriving this way is accepted only if isNamespace accepts
		// null.
		return startChildNs(null, name);
	}

	@Override
	public ElementHandler startChildNs(String uri, String name) {
		ElementHandler handler = null;
		// Both the local name and the namespace must match; anything else throws.
		if ("ctrlPr".equals(name)
				&& isNamespace("http://schemas.openxmlformats.org/officeDocument/2006/math",
						uri)) {
			handler = controlProperties = new CtrlProperties();
		} else {
			throw new RuntimeException(
					"Element 'CT_SPrePr' sholdn't have child element '" + name
							+ "'!");
		}
		return handler;
	}
}
