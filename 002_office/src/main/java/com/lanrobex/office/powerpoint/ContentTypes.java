/*
 * Parses a content-types listing into ordered lists of Default and Override entries, creating one
 * new handler per child.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ContentTypes extends ElementHandler {
	public List defaults = new ArrayList();
	public List overrides = new ArrayList();

	public ContentTypes() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		if ("Default".equals(localName)) {
			final DefaultContentType elem = new DefaultContentType();
			this.defaults.add(elem);
			handler = elem;
		} else {
			// Any child other than Default or Override throws; both lists grow without any
			// duplicate check, so two entries for the same extension are both kept.
			if (!"Override".equals(localName)) {
				throw new RuntimeException("Element 'CT_Types' sholdn't have child element '" + localName + "'!");
			}
			final OverrideContentType elem2 = new OverrideContentType();
			this.overrides.add(elem2);
			handler = elem2;
		}
		return handler;
	}
}
