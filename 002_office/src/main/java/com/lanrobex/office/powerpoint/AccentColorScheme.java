/*
 * Holds only a reference back to the ColorScheme it was made for.
 */
package com.lanrobex.office.powerpoint;

class AccentColorScheme {
	final ColorScheme owner;

	AccentColorScheme(ColorScheme owner) {
		this.owner = owner;
	}
}
