package com.lanrobex.office.drawing.oliveart.property;

/**
 * A property that packs boolean flags: the low 16 bits hold the flags and the high 16 bits say
 * which of them are set at all.
 */
public class BooleanProperty extends SimpleProperty
{
	public BooleanProperty( short id, int propertyValue )
	{
		super( id, propertyValue );
	}

	public BooleanProperty( short propertyNumber, boolean isComplex, boolean isBlipId, int propertyValue )
	{
		super( propertyNumber, isComplex, isBlipId, propertyValue );
	}

	/** Whether the flag at bit is both set and marked as used. */
	public boolean isTrue( int bit )
	{
		return ( propertyValue & ( 1 << bit ) ) != 0 && ( propertyValue & ( 1 << ( bit + 16 ) ) ) != 0;
	}
}
