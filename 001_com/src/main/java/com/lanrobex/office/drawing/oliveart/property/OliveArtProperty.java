package com.lanrobex.office.drawing.oliveart.property;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * One property of an OPT record. Its 16-bit id packs the property number (bits 0-13), the blip id
 * flag (bit 14) and the complex flag (bit 15). Every property writes a 6-byte simple part (id and
 * a 32-bit value); a complex one writes its data after all the simple parts, and its value is that
 * data's length.
 */
public abstract class OliveArtProperty
{
	private final short id;

	protected OliveArtProperty( short id )
	{
		this.id = id;
	}

	protected OliveArtProperty( short propertyNumber, boolean isComplex, boolean isBlipId )
	{
		this( (short) ( ( propertyNumber & 0x3FFF ) | ( isBlipId ? 0x4000 : 0 ) | ( isComplex ? 0x8000 : 0 ) ) );
	}

	public short getId( )
	{
		return id;
	}

	public short getPropertyNumber( )
	{
		return (short) ( id & 0x3FFF );
	}

	public boolean isBlipId( )
	{
		return ( id & 0x4000 ) != 0;
	}

	public boolean isComplex( )
	{
		return ( id & 0x8000 ) != 0;
	}

	/** The 32-bit value of the simple part. */
	public abstract int getValue( );

	/** Bytes the property takes in the record: the simple part and any complex data. */
	public int getPropertySize( )
	{
		return 6;
	}

	public int serializeSimplePart( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, id );
		LittleEndian.putInt( data, offset + 2, getValue() );
		return 6;
	}

	public int serializeComplexPart( byte[] data, int offset )
	{
		return 0;
	}
}
