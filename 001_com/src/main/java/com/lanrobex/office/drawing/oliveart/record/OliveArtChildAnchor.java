/*
 * Reads and writes a fixed 24-byte record: an 8-byte header, then four little-endian ints for the
 * left, top, right and bottom edges of a box. Each edge has a getter and a setter, and writeTo
 * writes back whatever the setters last stored.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtChildAnchor record gives the bounds of a shape inside its group, in the group's
 * coordinates.
 */
public class OliveArtChildAnchor extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF00F;

	private int m_left;
	private int m_top;
	private int m_right;
	private int m_bottom;

	public OliveArtChildAnchor()
	{
		setType( TYPE );
		// The body is four 4-byte ints, 16 bytes in all.
		setLength( 16 );
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		readHeader( data, offset );
		// The edges follow the header in the order left, top, right, bottom, each 4 bytes after
		// the one before. The return value of 24 tells the caller how far to advance past this
		// record.
		int pos = offset + 8;
		m_left = LittleEndian.getInt( data, pos );
		m_top = LittleEndian.getInt( data, pos + 4 );
		m_right = LittleEndian.getInt( data, pos + 8 );
		m_bottom = LittleEndian.getInt( data, pos + 12 );
		return 8 + 16;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		// The header is written as options at 0, type at 2 and body length 16 at 4, so the edges
		// then sit at offsets 8, 12, 16 and 20.
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, 16 );
		LittleEndian.putInt( data, offset + 8, m_left );
		LittleEndian.putInt( data, offset + 12, m_top );
		LittleEndian.putInt( data, offset + 16, m_right );
		LittleEndian.putInt( data, offset + 20, m_bottom );
		return 8 + 16;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + 16;
	}

	@Override
	public short getType( )
	{
		return TYPE;
	}

	public int getLeft( )
	{
		return m_left;
	}

	public void setLeft( int left )
	{
		m_left = left;
	}

	public int getTop( )
	{
		return m_top;
	}

	public void setTop( int top )
	{
		m_top = top;
	}

	public int getRight( )
	{
		return m_right;
	}

	public void setRight( int right )
	{
		m_right = right;
	}

	public int getBottom( )
	{
		return m_bottom;
	}

	public void setBottom( int bottom )
	{
		m_bottom = bottom;
	}
}
