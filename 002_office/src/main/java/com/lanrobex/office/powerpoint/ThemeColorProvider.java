package com.lanrobex.office.powerpoint;

/**
 * Resolves a ThemeColorSlot to a ColorValue for the caller.
 */
public interface ThemeColorProvider {
	ColorValue getColor(ThemeColorSlot ts);
}
