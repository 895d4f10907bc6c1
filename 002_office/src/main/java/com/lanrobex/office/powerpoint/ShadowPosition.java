/*
 * Five shadow positions relative to the shape.
 */
package com.lanrobex.office.powerpoint;

public enum ShadowPosition
{
	Bottom,

	TopRight,

	Left,

	Right,

	Top;

}
