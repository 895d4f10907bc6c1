/*
 * Enumerates six anchor positions in top, center, bottom row order.
 */
package com.lanrobex.office.powerpoint;

public enum AnchorPosition
{
	TOP_LEFT,

	TOP_CENTER,

	CENTER_LEFT,

	CENTER,

	BOTTOM_LEFT,

	BOTTOM_CENTER;

}
