/*
 * Key combining a preset pattern with foreground and background colors. It is built through either
 * constructor, and only those three values are stored.
 */
package com.lanrobex.office.powerpoint;

public final class PairKey extends AbstractValue
{
	private PresetPattern pattern;
	private ColorValue foreground;
	private ColorValue background;

	public PairKey(final PresetPattern pattern, final ColorValue foreground, final ColorValue background)
	{
		super();
		this.pattern = pattern;
		this.foreground = foreground;
		this.background = background;
	}

	public PairKey(final PresetPattern pattern, final ColorValue foreground, final ColorValue background, IntPropertyValue extraValue)
	{
		super();
		this.pattern = pattern;
		this.foreground = foreground;
		this.background = background;
	}

	/**
	 * @return the pattern
	 */
	public PresetPattern getPattern() {
		return pattern;
	}

	/**
	 * @return the foreground
	 */
	public ColorValue getForeground() {
		return foreground;
	}

	/**
	 * @return the background
	 */
	public ColorValue getBackground() {
		return background;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
	    // Nulls count as 0; with all three null the result is ((0+31)*31+0)*31+0 = 29791.
	    return ((((foreground == null?0:foreground.hashCode())+prime)*prime+(background == null?0:background.hashCode()))*prime)+(pattern==null?0:pattern.hashCode());
	}

	@Override
	public boolean matches(final PropertyValue value)
	{
		// The cast requires value to be a PairKey; any other type throws ClassCastException. Each
		// color matches another through its own matches, a null color only another null, and
		// patterns are compared by reference.
		final PairKey other = (PairKey) value;
		return (foreground == null?other.foreground == null:foreground.matches(other.foreground))
				&& (background==null?other.background==null:background.matches(other.background))
				&& this.pattern == other.pattern;
	}
}
