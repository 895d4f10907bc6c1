/*
 * Tile mirroring choices: none, one axis, or both axes together.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum TileFlipEnum {
	None,
	Horizontal,
	Vertical,
	HorizontalVertical
}
