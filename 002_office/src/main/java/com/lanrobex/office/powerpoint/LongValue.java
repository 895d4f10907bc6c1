/*
 * Wraps a long as a property value that matches another only when both are LongValues holding the
 * same number; of(0) returns the shared ZERO instance.
 */
package com.lanrobex.office.powerpoint;

public class LongValue implements PropertyValue
{
	public static final LongValue ZERO = new LongValue(0);

	private long value;

	public LongValue(long v)
	{
		this.value = v;
	}

	public static LongValue of(long v)
	{
		return (v == 0) ? ZERO : new LongValue(v);
	}

	@Override
	public boolean matches(PropertyValue o)
	{
		return o instanceof LongValue && value == ((LongValue) o).value;
	}

	@Override
	public String toString()
	{
		return "Long(" + value + ")";
	}
}
