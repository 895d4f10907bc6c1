/*
 * Callback for reporting that a layout has changed.
 */
package com.lanrobex.office.word.layout;

public interface LayoutListener {
	void onLayoutChanged();
}
