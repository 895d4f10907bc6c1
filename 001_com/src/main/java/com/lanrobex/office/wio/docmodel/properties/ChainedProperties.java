/*
 * Looks up a property ID in a primary property set and falls back to a secondary set when the
 * primary returns null.
 */
package com.lanrobex.office.wio.docmodel.properties;

public class ChainedProperties extends PropertyBase {
	PropertyBase primary;
	PropertyBase secondary;

	public ChainedProperties(final PropertyBase primary, final PropertyBase secondary) {
		this.primary = primary;
		this.secondary = secondary;
		// Without a primary, the secondary takes its place, so both fields then point at the same
		// set.
		if (this.primary == null) {
			this.primary = secondary;
		}
	}

	@Override
	public Property resolveProperty(final int id) {
		Property p = primary.getProperty(id);
		if (p == null && secondary != null) {
			p = secondary.getProperty(id);
		}

		return p;
	}

}
