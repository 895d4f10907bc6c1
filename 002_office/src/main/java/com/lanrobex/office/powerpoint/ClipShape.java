/*
 * Three clipping outlines: the shape itself, a circle or a rectangle.
 */
package com.lanrobex.office.powerpoint;

public enum ClipShape
{
	Shape,

	Circle,

	Rectangle;

}
