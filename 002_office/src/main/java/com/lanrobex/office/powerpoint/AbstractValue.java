/*
 * Base property value whose isTrue answers false, with one shared instance that answers true.
 */
package com.lanrobex.office.powerpoint;

public abstract class AbstractValue implements PropertyValue
{
	public boolean isTrue()
	{
		return false;
	}

	public static final AbstractValue TRUE_VALUE;

	static
	{
		TRUE_VALUE = new TrueValue();
	}
}
