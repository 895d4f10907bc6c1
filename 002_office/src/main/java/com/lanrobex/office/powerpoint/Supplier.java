/*
 * Anything that can hand out a ThemeColorProvider through getProvider.
 */
package com.lanrobex.office.powerpoint;

public interface Supplier {
	ThemeColorProvider getProvider();
}
