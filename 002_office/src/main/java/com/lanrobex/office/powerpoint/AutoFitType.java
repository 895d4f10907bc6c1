/*
 * Three auto-fit modes, from no fitting to resizing the shape.
 */
package com.lanrobex.office.powerpoint;

public enum AutoFitType
{
	NoFix,

	NormalScaleFix,

	ShapeFix;

}
