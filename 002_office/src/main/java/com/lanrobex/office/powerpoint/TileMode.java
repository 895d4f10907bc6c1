/*
 * Three tiling modes for filling beyond an image: clamp, mirror and repeat.
 */
package com.lanrobex.office.powerpoint;

public enum TileMode
{
	Clamp,

	Mirror,

	Repeat;

}
