/*
 * Abstract gradient fill that holds parallel colour and position lists, a path type, and four
 * integer colour settings, all filled in by GradientBuilder.build and only read here.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public abstract class GradientFill2 extends AbstractValue
{
	/**
	 * Entry i pairs with entry i of positions; build only logs, and does not reject, lists of
	 * different sizes.
	 */
	protected List colors;

	protected List positions;

	protected EnumValue2 pathType;

	protected IntPropertyValue middleColor;

	protected IntPropertyValue overlayColor;

	protected IntPropertyValue startColor;

	protected IntPropertyValue endColor;

	protected GradientFill2()
	{
		super();
	}

	public List getColors()
	{
		return colors;
	}

	public List getPositions()
	{
		return positions;
	}

	public IntPropertyValue getMiddleColor()
	{
		return middleColor;
	}

	public IntPropertyValue getOverlayColor()
	{
		return overlayColor;
	}

	public IntPropertyValue getStartColor()
	{
		return startColor;
	}

	public IntPropertyValue getEndColor()
	{
		return endColor;
	}
}
