package com.lanrobex.office.drawing.oliveart.property;

/**
 * A plain 32-bit property, as the writers build them.
 */
public class SimpleProperty extends OliveArtSimpleProperty
{
	public SimpleProperty( short id, int propertyValue )
	{
		super( id, propertyValue );
	}

	public SimpleProperty( short propertyNumber, boolean isComplex, boolean isBlipId, int propertyValue )
	{
		super( propertyNumber, isComplex, isBlipId, propertyValue );
	}
}
