/*
 * Colour named by a theme slot. Its base comes from asking the theme provider for that slot's
 * colour and fully resolving it, including that colour's own transforms, before this colour's
 * transforms run. Matching compares only the slot.
 */
package com.lanrobex.office.powerpoint;

public class SchemeColor2 extends ColorValue
{
	private ThemeColorSlot scheme;

	SchemeColor2(ThemeColorSlot scheme)
	{
		this(scheme, null);
	}

	SchemeColor2(ThemeColorSlot scheme, RecordListBase transforms)
	{
		super(transforms);
		this.scheme = scheme;
	}

	@Override
	protected int computeRgb(ThemeColorProvider colorProvider)
	{
		// The provider must return a colour for every slot it is asked about, since the result is
		// used without a null check.
		ColorValue value = colorProvider.getColor(scheme);
		return value.resolve(colorProvider);
	}

	@Override
	public boolean matches(PropertyValue other)
	{
		boolean result = false;
		if (SchemeColor2.class.isInstance(other))
		{
			SchemeColor2 that = (SchemeColor2) other;
			if (this.scheme == that.scheme)
			{
				result = true;
			}
		}
		return result;
	}

	@Override
	public String toString()
	{
		return "Color(" + scheme + ")";
	}
}
