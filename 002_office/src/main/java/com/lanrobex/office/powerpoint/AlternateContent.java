/*
 * Splits the children of an alternate-content element into any number of Choice entries, appended
 * to choices in document order, and one Fallback.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class AlternateContent extends ElementHandler {
	public FallbackElement fallback;
	public List choices = new ArrayList(0);

	public AlternateContent() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		ElementHandler handler;
		if ("Choice".equals(localName)) {
			final ChoiceElement elem = new ChoiceElement();
			this.choices.add(elem);
			handler = elem;
		} else {
			// Only Choice and Fallback are allowed; a second Fallback replaces the first, while
			// every Choice is kept.
			if (!"Fallback".equals(localName)) {
				throw new RuntimeException("Element 'CT_AlternateContent' sholdn't have child element '" + localName + "'!");
			}
			handler = (this.fallback = new FallbackElement());
		}
		return handler;
	}
}
