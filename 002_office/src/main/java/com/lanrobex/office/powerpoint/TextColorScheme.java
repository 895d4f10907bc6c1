/*
 * Chooses text colours by the owning ColorScheme's style index.
 */
package com.lanrobex.office.powerpoint;

class TextColorScheme {
	final ColorScheme owner;

	TextColorScheme(ColorScheme owner) {
		this.owner = owner;
	}

	/**
	 * Indices up to 32 use Text1, and 33 to 48 use Dark1.
	 */
	public ColorValue resolveText() {
		return owner.index <= 32 ? owner
				.lookupSchemeColor(ThemeColorSlot.Text1) : owner
				.lookupSchemeColor(ThemeColorSlot.Dark1);
	}

	public ColorValue resolveTextAlt() {
		return this.resolveText();
	}

	/**
	 * Indices up to 40 tint Text1 at 0.5, and 41 to 48 at 0.9.
	 */
	public ColorValue resolveSubtle() {
		float percentage = 0.9F;
		if (owner.index <= 40) {
			percentage = 0.5F;
		}

		return owner.makeColor(ThemeColorSlot.Text1, 0, percentage);
	}
}
