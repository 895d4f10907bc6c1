/*
 * Keeps the property's 32-bit value in a field that subclasses read directly. getValue and
 * getPropertyValue both return that field, so the simple part the base class writes carries it
 * unchanged.
 */
package com.lanrobex.office.drawing.oliveart.property;

/**
 * A property whose whole value is its 32-bit value.
 */
public class OliveArtSimpleProperty extends OliveArtProperty
{
	protected int propertyValue;

	public OliveArtSimpleProperty( short id, int propertyValue )
	{
		super( id );
		this.propertyValue = propertyValue;
	}

	/**
	 * The base constructor packs the number and the two flags into the id.
	 */
	public OliveArtSimpleProperty( short propertyNumber, boolean isComplex, boolean isBlipId, int propertyValue )
	{
		super( propertyNumber, isComplex, isBlipId );
		this.propertyValue = propertyValue;
	}

	@Override
	public int getValue( )
	{
		return propertyValue;
	}

	public int getPropertyValue( )
	{
		return propertyValue;
	}
}
