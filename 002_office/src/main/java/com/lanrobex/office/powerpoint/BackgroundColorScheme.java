/*
 * Picks the background colour for a chart style from the owning ColorScheme's index. Indices 1 to
 * 32 use the Background1 slot, 33 and 34 use Dark1 tinted at 0.2, and 35 to 40 use Accent1 to
 * Accent6 in order. Indices above 40 use Dark1 tinted at 0.95.
 */
package com.lanrobex.office.powerpoint;

class BackgroundColorScheme {
	final ColorScheme owner;

	BackgroundColorScheme(ColorScheme owner) {
		this.owner = owner;
	}

	public ColorValue resolveBackground() {
		// Each branch tests a closed range, so the order matters: 33 falls past the first test and
		// matches the second, while 41 falls through every test to the 0.95 tint.
		return owner.index <= 32 ? owner
				.lookupSchemeColor(ThemeColorSlot.Background1) : (owner.index <= 34 ? owner.makeColor(
				ThemeColorSlot.Dark1, 0, 0.2F)
				: (owner.index == 35 ? owner
						.lookupSchemeColor(ThemeColorSlot.Accent1)
						: (owner.index == 36 ? owner
								.lookupSchemeColor(ThemeColorSlot.Accent2)
								: (owner.index == 37 ? owner
										.lookupSchemeColor(ThemeColorSlot.Accent3)
										: (owner.index == 38 ? owner
												.lookupSchemeColor(ThemeColorSlot.Accent4)
												: (owner.index == 39 ? owner
														.lookupSchemeColor(ThemeColorSlot.Accent5)
														: (owner.index == 40 ? owner
																.lookupSchemeColor(ThemeColorSlot.Accent6)
																: owner.makeColor(
																		ThemeColorSlot.Dark1,
																		0, 0.95F))))))));
	}

	/**
	 * ColorScheme.getBackgroundColor calls this variant, and it gives the same colour as
	 * resolveBackground.
	 */
	public ColorValue resolveBackgroundAlt() {
		return this.resolveBackground();
	}
}
