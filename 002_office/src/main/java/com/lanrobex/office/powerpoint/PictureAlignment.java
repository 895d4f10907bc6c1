/*
 * Nine picture alignments covering a three-by-three grid of positions.
 */
package com.lanrobex.office.powerpoint;

public enum PictureAlignment
{
	TopLeft,

	Top,

	TopRight,

	Left,

	Center,

	Right,

	BottomLeft,

	Bottom,

	BottomRight;

}
