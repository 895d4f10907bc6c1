package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtSplitMenuColor record contains the colors associated with a split
 * menu.
 * 
 */
public class OliveArtSplitMenuColor extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF11E;

	private int m_color1;

	private int m_color2;

	private int m_color3;

	private int m_color4;

	public OliveArtSplitMenuColor()
	{
		setVersion((short) 0x0);
		// Instance 4 is only the default. readFrom() replaces it with the value from the header.
		setInstance((short) 4);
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
		// 8 header bytes plus four 4-byte color values.
		return 24;
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader oliveArtRecordReader )
	{
		// The header length is not used; exactly four ints, 24 bytes in all, are always consumed.
		readHeader(data, offset);
		// skip the header
		int pos = offset + 8;
		{
			// read: RGB values
			m_color1 = LittleEndian.getInt( data, pos );
			pos += 4;

			m_color2 = LittleEndian.getInt( data, pos );
			pos += 4;

			m_color3 = LittleEndian.getInt( data, pos );
			pos += 4;

			m_color4 = LittleEndian.getInt( data, pos );
			pos += 4;
		}

		// calculate the size
		int size = pos - offset;

		return size;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		int pos = offset;

		// write header
		LittleEndian.putShort( data, pos, getOptions() );
		// The length field is always 16, whatever was stored.
		LittleEndian.putShort( data, pos + 2, getType() );
		LittleEndian.putInt( data, pos + 2 * 2,
				getRecordSize() - 8 );
		pos += 8;

		// write: RGB values
		LittleEndian.putInt( data, pos, m_color1 );
		pos += 4;

		LittleEndian.putInt( data, pos, m_color2 );
		pos += 4;

		LittleEndian.putInt( data, pos, m_color3 );
		pos += 4;

		LittleEndian.putInt( data, pos, m_color4 );
		pos += 4;

		// calculate the size
		int size = pos - offset;

		return size;
	}

}
