/*
 * One scanned character: its absolute index, kind 0 for a space or 1 for a tab, and the tab's
 * ordinal.
 */
package com.lanrobex.office.powerpoint;

class TabStop {
	protected int position = 0;
	protected int index = 0;
	protected int kind = 0;
}
