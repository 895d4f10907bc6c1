/*
 * Property value wrapping an enum constant; two such values match when their constants compare
 * equal, which happens only for the same constant.
 */
package com.lanrobex.office.powerpoint;

public class EnumValue2 implements PropertyValue
{
	protected Enum value;

	public static EnumValue2 of(Enum e)
	{
		return new EnumValue2(e);
	}

	public EnumValue2(Enum e)
	{
		value = e;
	}

	@Override
	public boolean matches(PropertyValue other)
	{
		return (other instanceof EnumValue2) && (value.compareTo(((EnumValue2) other).value) == 0);
	}

	@Override
	public String toString()
	{
		return value.toString();
	}

	public Enum getValue()
	{
		return value;
	}
}
