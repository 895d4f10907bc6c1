/*
 * Reads the optional amt attribute of a childless effect element as an int.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class AlphaModulateFixedEffect extends ElementHandler {
	/**
	 * Kept as is when amt is absent, because parseAttributes only overwrites it when getValue
	 * returns non-null.
	 */
	public int amount = 100000;
	
	public AlphaModulateFixedEffect() {
	}
	
	@Override
	public void parseAttributes(final Attributes attributes) {
		final String amt = attributes.getValue("amt");
		if (amt != null) {
			// Text that is not a number, such as "50%", throws NumberFormatException.
			this.amount = Integer.parseInt(amt);
		}
	}
	
	@Override
	public ElementHandler startChild(final String localName) {
		throw new RuntimeException("Element 'CT_AlphaModulateFixedEffect' sholdn't have child element '" + localName + "'!");
	}
}
