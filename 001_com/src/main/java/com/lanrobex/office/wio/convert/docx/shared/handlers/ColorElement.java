/*
 * Holds a colour value that is either automatic (flag set, colour null) or a specific
 * ColorProperty (flag cleared).
 */
package com.lanrobex.office.wio.convert.docx.shared.handlers;

import com.lanrobex.office.OOXML.values.FlagAttribute;
import com.lanrobex.office.wio.docmodel.properties.ColorProperty;

/**
 * Element with a flag of 'automatic' or a color.
 */

public class ColorElement extends FlagAttribute
{
	protected ColorProperty color;

	public ColorElement()
	{
		setFlag(true);
	}

	public ColorElement(ColorProperty color)
	{
		this.color = color;
		setFlag(false);
	}

	public ColorProperty getColor()
	{
		return color;
	}
};
