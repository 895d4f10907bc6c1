/*
 * Declares one no-argument refresh callback for implementers to act on.
 */
package com.lanrobex.office.excel.view;

public interface Refreshable {
	void refresh();
}
