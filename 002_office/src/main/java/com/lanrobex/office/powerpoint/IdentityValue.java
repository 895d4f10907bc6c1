/*
 * Singleton property value that matches only its one instance, by reference, and answers false to
 * isTrue.
 */
package com.lanrobex.office.powerpoint;

public final class IdentityValue extends AbstractValue
{
	private static final IdentityValue INSTANCE;

	static
	{
		INSTANCE = new IdentityValue();
	}

	public static final IdentityValue getInstance()
	{
		return INSTANCE;
	}

	@Override
	public boolean matches(PropertyValue other)
	{
		return this == other;
	}
}
