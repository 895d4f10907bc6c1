/*
 * Accepts only a cont child, stored as a BlendContainer, and reads no attributes.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaModulateEffect extends ElementHandler {
	public BlendContainer cont;

	public AlphaModulateEffect() {
	}

	@Override
	public void parseAttributes(final Attributes attributes) {
	}

	@Override
	public ElementHandler startChild(final String localName) {
		// Any tag other than cont throws; a second cont replaces the first, so only the last one
		// is kept.
		if (!"cont".equals(localName)) {
			throw new RuntimeException("Element 'CT_AlphaModulateEffect' sholdn't have child element '" + localName + "'!");
		}
		return (this.cont = new BlendContainer());
	}
}
