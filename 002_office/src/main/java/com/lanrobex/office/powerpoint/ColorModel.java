/*
 * Tags the notation a colour was given in: percentages, HSL, or hex.
 */
package com.lanrobex.office.powerpoint;

public enum ColorModel
{
	RgbColorModelPercentage, HslColor, RgbColorModelHex;

	private ColorModel()
	{
	}
}
