/*
 * Gradient fill that adds focus-rectangle and fill-rectangle settings; it never matches any value,
 * not even itself.
 */
package com.lanrobex.office.powerpoint;

public final class RectGradientFill extends GradientFill2
{
	IntValue2 focusRect;

	BoolValue fillRect;

	protected RectGradientFill()
	{
	}

	@Override
	public boolean matches(PropertyValue other)
	{
		return false;
	}

	public IntValue2 getFocusRect()
	{
		return focusRect;
	}

	public BoolValue getFillRect()
	{
		return fillRect;
	}
}
