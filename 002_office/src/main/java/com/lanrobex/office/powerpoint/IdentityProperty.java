/*
 * Singleton value whose matches compares by reference, so it matches only INSTANCE. The private
 * constructor keeps any other instance from being made here.
 */
package com.lanrobex.office.powerpoint;

public class IdentityProperty extends AbstractValue
{
	private static final IdentityProperty INSTANCE = new IdentityProperty();

	private IdentityProperty()
	{
	}

	public static final IdentityProperty getInstance()
	{
		return INSTANCE;
	}
	
	@Override
	public boolean matches(PropertyValue value)
	{
		return this == value;
	}
}
