/*
 * Reads and writes a fixed 16-byte record: an 8-byte header, then two little-endian ints holding a
 * rule id and a shape id.
 */
package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtCalloutRule record is a callout rule of the solver container: the rule id and the id of the
 * callout shape it applies to.
 */
public class OliveArtCalloutRule extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF017;

	private int m_ruleId;
	private int m_shapeId;

	/**
	 * The body is always the two 4-byte ints, so the length is fixed at 8 here.
	 */
	public OliveArtCalloutRule()
	{
		setType( TYPE );
		setLength( 8 );
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		readHeader( data, offset );
		// The body starts right after the 8-byte header: the rule id is at offset+8 and the shape
		// id at offset+12, so 16 bytes are consumed in all.
		m_ruleId = LittleEndian.getInt( data, offset + 8 );
		m_shapeId = LittleEndian.getInt( data, offset + 12 );
		return 8 + 8;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		// The header is laid out as options at 0, type at 2 and body length 8 at 4.
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, 8 );
		LittleEndian.putInt( data, offset + 8, m_ruleId );
		LittleEndian.putInt( data, offset + 12, m_shapeId );
		return 8 + 8;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + 8;
	}

	@Override
	public short getType( )
	{
		return TYPE;
	}

	public int getRuleId( )
	{
		return m_ruleId;
	}

	public int getShapeId( )
	{
		return m_shapeId;
	}
}
