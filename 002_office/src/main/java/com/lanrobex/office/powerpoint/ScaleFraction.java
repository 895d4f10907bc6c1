/*
 * Three scale fractions: full, half and quarter.
 */
package com.lanrobex.office.powerpoint;

public enum ScaleFraction
{
	Full,

	Half,

	Quarter;

}
