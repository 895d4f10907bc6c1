package com.lanrobex.office.drawing.oliveart.property;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * A complex property: its data follows the simple parts of the record. Arrays (such as the
 * vertices and segments of a path) keep a 6-byte header in front of their elements: the number of
 * elements, the number allocated, and the size of one element.
 */
public class ComplexData extends OliveArtProperty
{
	private static final int ARRAY_HEADER = 6;

	private byte[] data;

	/**
	 * A complex property of dataLength bytes of data, all zero.
	 */
	public ComplexData( short propertyNumber, boolean isBlipId, int dataLength )
	{
		super( propertyNumber, true, isBlipId );
		data = new byte[dataLength];
	}

	public ComplexData( short id, byte[] data )
	{
		super( id );
		this.data = data;
	}

	public byte[] getData( )
	{
		return data;
	}

	public void setData( byte[] data )
	{
		this.data = data;
	}

	@Override
	public int getValue( )
	{
		return data.length;
	}

	@Override
	public int getPropertySize( )
	{
		return 6 + data.length;
	}

	@Override
	public int serializeComplexPart( byte[] target, int offset )
	{
		System.arraycopy( data, 0, target, offset, data.length );
		return data.length;
	}

	public int getNumberOfElements( )
	{
		return data.length < ARRAY_HEADER ? 0 : LittleEndian.getShort( data, 0 ) & 0xFFFF;
	}

	/** Sets the element count and makes room for that many elements of the current size. */
	public void setNumberOfElements( int count )
	{
		resize( count, getSizeOfElements() );
		LittleEndian.putShort( data, 0, count );
	}

	public void setNumberOfElementsInMemory( int count )
	{
		resize( getNumberOfElements(), getSizeOfElements() );
		LittleEndian.putShort( data, 2, count );
	}

	public int getSizeOfElements( )
	{
		return data.length < ARRAY_HEADER ? 0 : LittleEndian.getShort( data, 4 ) & 0xFFFF;
	}

	public void setSizeOfElements( int size )
	{
		resize( getNumberOfElements(), size );
		LittleEndian.putShort( data, 4, size );
	}

	public byte[] getElement( int index )
	{
		int size = getSizeOfElements();
		byte[] element = new byte[size];
		System.arraycopy( data, ARRAY_HEADER + index * size, element, 0, size );
		return element;
	}

	public void setElement( int index, byte[] element )
	{
		int size = getSizeOfElements();
		System.arraycopy( element, 0, data, ARRAY_HEADER + index * size, Math.min( size, element.length ) );
	}

	private void resize( int count, int size )
	{
		int length = ARRAY_HEADER + count * size;
		if ( data.length != length )
		{
			byte[] resized = new byte[length];
			System.arraycopy( data, 0, resized, 0, Math.min( data.length, length ) );
			data = resized;
		}
	}
}
