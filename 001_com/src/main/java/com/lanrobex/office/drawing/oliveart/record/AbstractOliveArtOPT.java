package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.oliveart.property.BooleanProperty;
import com.lanrobex.office.drawing.oliveart.property.ComplexData;
import com.lanrobex.office.drawing.oliveart.property.OliveArtFixedProperty;
import com.lanrobex.office.drawing.oliveart.property.OliveArtProperty;
import com.lanrobex.office.drawing.oliveart.property.SimpleProperty;
import com.lanrobex.office.drawing.util.LittleEndian;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base of the property records (OPT, secondary and tertiary OPT): a list of properties written as
 * all their 6-byte simple parts followed by the data of the complex ones. The instance field holds
 * the number of properties.
 */
public abstract class AbstractOliveArtOPT extends OliveArtRecord
{
	/** Property number of the rotation, a 16.16 fixed-point angle. */
	private static final int ROTATION = 4;

	protected final List<OliveArtProperty> properties = new ArrayList<OliveArtProperty>();

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		// The count is the instance as stored; the subclasses' getInstance reports the size of the
		// property list instead, which is still empty here.
		int count = ( LittleEndian.getShort( data, offset ) & 0xFFFF ) >> 4;
		properties.clear();
		int pos = offset + 8;
		List<ComplexData> complex = new ArrayList<ComplexData>();
		for ( int i = 0; i < count && pos + 6 <= offset + 8 + length; i++ )
		{
			short id = LittleEndian.getShort( data, pos );
			int value = LittleEndian.getInt( data, pos + 2 );
			pos += 6;
			int number = id & 0x3FFF;
			OliveArtProperty property;
			if ( ( id & 0x8000 ) != 0 )
			{
				ComplexData cd = new ComplexData( id, new byte[Math.max( 0, value )] );
				complex.add( cd );
				property = cd;
			}
			else if ( number == ROTATION )
				property = new OliveArtFixedProperty( id, value );
			else if ( ( number & 0x3F ) == 0x3F )
				// The last property of each group of 64 packs that group's boolean flags.
				property = new BooleanProperty( id, value );
			else
				property = new SimpleProperty( id, value );
			properties.add( property );
		}
		// The complex data follows all the simple parts, in the same order.
		for ( ComplexData cd : complex )
		{
			byte[] d = cd.getData();
			int n = Math.max( 0, Math.min( d.length, offset + 8 + length - pos ) );
			System.arraycopy( data, pos, d, 0, n );
			pos += n;
		}
		return 8 + length;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, getPropertiesSize() );
		int pos = offset + 8;
		for ( OliveArtProperty p : properties )
			pos += p.serializeSimplePart( data, pos );
		for ( OliveArtProperty p : properties )
			pos += p.serializeComplexPart( data, pos );
		return pos - offset;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + getPropertiesSize();
	}

	private int getPropertiesSize( )
	{
		int size = 0;
		for ( OliveArtProperty p : properties )
			size += p.getPropertySize();
		return size;
	}

	/** Brings the length in the header up to date with the properties. */
	public void computeSize( )
	{
		setLength( getPropertiesSize() );
	}

	public List<OliveArtProperty> getProperties( )
	{
		return properties;
	}

	public void addProperty( OliveArtProperty property )
	{
		properties.add( property );
	}

	/** The property with the given property number, or null. */
	public OliveArtProperty getProperty( int propertyNumber )
	{
		for ( OliveArtProperty p : properties )
			if ( p.getPropertyNumber() == propertyNumber )
				return p;
		return null;
	}

	public OliveArtProperty lookup( int propertyNumber )
	{
		return getProperty( propertyNumber );
	}

	/** Orders the properties by number, as the format asks. */
	public void sortProperties( )
	{
		Collections.sort( properties, new Comparator<OliveArtProperty>()
		{
			@Override
			public int compare( OliveArtProperty a, OliveArtProperty b )
			{
				return a.getPropertyNumber() - b.getPropertyNumber();
			}
		} );
	}
}
