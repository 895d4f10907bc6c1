/*
 * Four tile flip choices: none, horizontal, vertical, or both.
 */
package com.lanrobex.office.powerpoint;

public enum TileFlip {
	None,
	Horizontal,
	Vertical,
	HorizontalVertical;
}
