/*
 * Supplies the theme colour provider of a ThemeRef's current theme container, looked up again on
 * every call.
 */
package com.lanrobex.office.powerpoint;

class StyleAdapter implements Supplier {
	final ThemeRef owner;

	StyleAdapter(ThemeRef owner) {
		this.owner = owner;
	}

	@Override
	public ThemeColorProvider getProvider() {
		return this.owner.getHolder().getProvider();
	}
}
