/*
 * Resolves every color by fetching the provider's current scheme anew on each lookup, never
 * caching it, and passing the slot through unchanged.
 */
package com.lanrobex.office.wio.docmodel.color;

import java.io.Serializable;

public class ColorSchemeInherite implements ColorScheme, Serializable {
	private static final long serialVersionUID = 1403916414384282744L;
	private ColorSchemeProvider colorSchemeRef;
	
	public ColorSchemeInherite(ColorSchemeProvider colorSchemeRef) {
		this.colorSchemeRef = colorSchemeRef;
	}

	@Override
	public ColorPropertyExt resolveColor(ColorSchemeEnum cse) {
		return colorSchemeRef.getScheme().resolveColor(cse);
	}
}
