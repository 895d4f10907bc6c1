/*
 * Collects gradient stops and settings through chainable setters, then build copies them into a
 * fill created by the subclass's createInstance. Colours and positions are parallel lists, where
 * entry i of each describes one stop. The builder hands its own lists to the fill, so further add
 * calls after build also change that fill.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

public abstract class GradientBuilder
{
	protected List colors = new ArrayList();

	protected List positions = new ArrayList();

	protected EnumValue2 pathType;

	protected IntPropertyValue middleColor;

	protected IntPropertyValue overlayColor;

	protected IntPropertyValue startColor;

	protected IntPropertyValue endColor;

	public GradientBuilder addColor(ColorValue io)
	{
		colors.add(io);
		return this;
	}

	public GradientBuilder addPosition(int i)
	{
		// The position is autoboxed to an Integer, so positions holds Integer objects.
		positions.add(i);
		return this;
	}

	public GradientBuilder setPathType(EnumValue2 il)
	{
		pathType = il;
		return this;
	}

	public GradientBuilder setMiddleColor(IntPropertyValue i)
	{
		middleColor = i;
		return this;
	}

	public GradientBuilder setOverlayColor(IntPropertyValue i)
	{
		overlayColor = i;
		return this;
	}

	public GradientBuilder setStartColor(IntPropertyValue i)
	{
		startColor = i;
		return this;
	}

	public GradientBuilder setEndColor(IntPropertyValue i)
	{
		endColor = i;
		return this;
	}

	public GradientFill2 build()
	{
		GradientFill2 gradient = createInstance();
		// The lists are shared by reference, not copied, so the builder and the fill see the same
		// stops.
		gradient.positions = positions;
		gradient.colors = colors;
		gradient.pathType = pathType;
		gradient.middleColor = middleColor;
		gradient.overlayColor = overlayColor;
		gradient.startColor = startColor;
		gradient.endColor = endColor;

		// A size mismatch or fewer than two stops is only logged, and the fill is still returned;
		// for example, three colours and two positions log "C 3 P 2".
		if (gradient.colors.size() != gradient.positions.size())
		{
			AppLog.log("Gradient Different Size : C " + gradient.colors.size() + " P " + gradient.positions.size());
		}
		else if (gradient.colors.size() < 2)
		{
			AppLog.log("Gradient entry size : " + gradient.colors.size());
		}

		return gradient;
	}

	/**
	 * Subclasses create the concrete fill, and build then fills in the shared fields.
	 */
	protected abstract GradientFill2 createInstance();
}
