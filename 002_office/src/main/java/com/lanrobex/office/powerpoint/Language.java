/*
 * Stores the val attribute from the WordprocessingML main namespace as value and rejects every
 * child.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class Language extends ElementHandler {
	public String value;

	@Override
	public void readAttributes(final Attributes attrs) {
		final String _s = attrs
				.getValue(
						"http://schemas.openxmlformats.org/wordprocessingml/2006/main",
						"val");
		// val is required: when it is absent, _s is null and new String(_s) throws
		// NullPointerException.
		this.value = new String(_s);
	}

	@Override
	public ElementHandler createChild(final String ln) {
		throw new RuntimeException(
				"Element 'CT_Lang' sholdn't have child element '" + ln + "'!");
	}

}
