package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtSpgr record specifies a group of OliveArt shapes.
 * 
 */
public class OliveArtSpgr extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF009;

	private int m_rectX1;
	private int m_rectY1;
	private int m_rectX2;
	private int m_rectY2;

	public OliveArtSpgr()
	{
		// Version 1, instance 0, length 16 for the four 32-bit coordinates.
		setVersion((short) 0x1);
		setInstance((short) 0);
		setType(TYPE);
		setLength(4 + 4
				+ 4 + 4);
	}

	/**
	 * Returns type of that record Identical to TYPE static constant.
	 * 
	 * @return TYPE of that record.
	 * @see #TYPE
	 */
	@Override
	public short getType( )
	{
		return TYPE;
	}

	@Override
	public int getRecordSize( )
	{
		// 8 header bytes plus four 4-byte coordinates.
		return 24;
	}

	/**
	 * Specifies the x coordinate of the upper left corner of the smallest
	 * rectangle that would enclose all the groups subshapes, even if an
	 * enclosed subshape is rotated.
	 */
	public int getRectX1( )
	{
		return m_rectX1;
	}

	/**
	 * Sets new value of the x coordinate of the upper left corner of the
	 * smallest rectangle that would enclose all the groups subshapes, even if
	 * an enclosed subshape is rotated.
	 * 
	 * @param newX1 new value of the x coordinate
	 */
	public void setRectX1( int newX1 )
	{
		m_rectX1 = newX1;
	}

	/**
	 * Specifies the y coordinate of the upper left corner of the smallest
	 * rectangle that would enclose all the groups subshapes, even if an
	 * enclosed subshape is rotated.
	 */
	public int getRectY1( )
	{
		return m_rectY1;
	}

	/**
	 * Sets new value of the y coordinate of the upper left corner of the
	 * smallest rectangle that would enclose all the groups subshapes, even if
	 * an enclosed subshape is rotated.
	 * 
	 * @param newY1 new value of the y coordinate
	 */
	public void setRectY1( int newY1 )
	{
		m_rectY1 = newY1;
	}

	/**
	 * Specifies the x coordinate of the bottom right corner of the smallest
	 * rectangle that would enclose all the groups subshapes, even if an
	 * enclosed subshape is rotated.
	 */
	public int getRectX2( )
	{
		return m_rectX2;
	}

	/**
	 * Sets new value of the x coordinate of the bottom right corner of the
	 * smallest rectangle that would enclose all the groups subshapes, even if
	 * an enclosed subshape is rotated.
	 * 
	 * @param newX2 new value of the x coordinate
	 */
	public void setRectX2( int newX2 )
	{
		m_rectX2 = newX2;
	}

	/**
	 * Specifies the y coordinate of the bottom right corner of the smallest
	 * rectangle that would enclose all the groups subshapes, even if an
	 * enclosed subshape is rotated.
	 */
	public int getRectY2( )
	{
		return m_rectY2;
	}

	/**
	 * Sets new value of the y coordinate of the bottom right corner of the
	 * smallest rectangle that would enclose all the groups subshapes, even if
	 * an enclosed subshape is rotated.
	 * 
	 * @param newY2 new value of the y coordinate
	 */
	public void setRectY2( int newY2 )
	{
		m_rectY2 = newY2;
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader oliveArtRecordReader )
	{
		// The header length is not used. Four coordinates are always read, and 24 is returned.
		readHeader(data, offset);
		// skip header
		int pos = offset + 8;
		{
			// read : specifies the smallest rectangle that would enclose all the groups subshapes
			m_rectX1 = LittleEndian.getInt( data, pos );
			pos += 4;

			m_rectY1 = LittleEndian.getInt( data, pos );
			pos += 4;

			m_rectX2 = LittleEndian.getInt( data, pos );
			pos += 4;

			m_rectY2 = LittleEndian.getInt( data, pos );
			pos += 4;
		}

		return pos - offset;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		int pos = offset;

		// write header
		LittleEndian.putShort( data, pos, getOptions() );
		LittleEndian.putShort( data, pos + 2, getType() );
		// Always writes 16 here, whatever length was stored.
		LittleEndian.putInt( data, pos + 2 * 2,
				getRecordSize() - 8 );
		pos += 8;

		// write: specifies the smallest rectangle that would enclose all the groups subshapes
		LittleEndian.putInt( data, pos, m_rectX1 );
		pos += 4;

		LittleEndian.putInt( data, pos, m_rectY1 );
		pos += 4;

		LittleEndian.putInt( data, pos, m_rectX2 );
		pos += 4;

		LittleEndian.putInt( data, pos, m_rectY2 );
		pos += 4;

		return pos - offset;
	}

}
