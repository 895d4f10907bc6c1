/*
 * Records the multiLine attribute of a plain text control as raw text, without parsing it to a
 * boolean, and leaves it null when absent. Any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

/**
 * Structured Document Tag Properties for Plain Text Controls
 *
 */
public class SdtText extends ElementHandler {
	public String multiLine;
	public SdtText() {
	}

	@Override
	public void readAttributes(Attributes attr) {
		String multiLine2 = attr.getValue("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "multiLine");
		if (multiLine2 != null)
			this.multiLine = new String(multiLine2);
	}

	@Override
	public ElementHandler startChild(String name) {
		throw new RuntimeException(
				"Element 'CT_SdtText' sholdn't have child element '" + name
						+ "'!");
	}
}
