/*
 * Integer property value compared by its number: matches is true only for another IntProperty2
 * holding the same int.
 */
package com.lanrobex.office.powerpoint;

public class IntProperty2 extends IntegerValue
{
	public static final IntProperty2 ZERO = new IntProperty2(0);
	
	private int value;

	public IntProperty2(final int value)
	{
		super(value);
		this.value = value;
	}

	public static IntProperty2 valueOf(final int value)
	{
		// 0 reuses the shared ZERO, so valueOf(0) == ZERO holds. Any other number, such as 5, gets
		// a new instance on every call.
		return value==0?ZERO:new IntProperty2(value);
	}

	@Override
	public boolean matches(final PropertyValue value)
	{
		if (value instanceof IntProperty2)
		{
			return this.value == ((IntProperty2) value).value;
		}
		return false;
	}

	public final int getValue()
	{
		return value;
	}
	
	@Override
	public String toString()
	{
		return "I(" + value + ")";
	}
}
