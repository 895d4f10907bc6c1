package com.lanrobex.office.drawing.oliveart.property;

/**
 * A property holding a 16.16 fixed-point number.
 */
public class OliveArtFixedProperty extends SimpleProperty
{
	public OliveArtFixedProperty( short id, int propertyValue )
	{
		super( id, propertyValue );
	}

	public int getFixedValue( )
	{
		return propertyValue;
	}
}
