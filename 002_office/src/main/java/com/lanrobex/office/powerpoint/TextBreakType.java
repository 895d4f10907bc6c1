/*
 * Three break kinds: none, an empty text break and a line break.
 */
package com.lanrobex.office.powerpoint;

public enum TextBreakType
{
	None,

	EmptyText,

	Br;

}
