package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

public class OliveArtDg extends OliveArtRecord
{
	@Keep
	public final static short TYPE = (short) -4088;
	private int  m_field_1_numShapes;
	private int  m_field_2_lastMSOSPID;

	public OliveArtDg()
	{
		setVersion( (short) 0 );
		setType( TYPE );
		// The body is two 4-byte ints.
		setLength( 8 );
	}
    
    public void setInstance2( short nInstance ) {
        setInstance( nInstance );
    }  
	
	@Override
	public int readFrom( byte[] b, int idx, OliveArtRecordReader er )
	{
		int pos = 0;

		// read the header.
		readHeader( b, idx );
		// The declared length is read but not checked. Exactly 8 body bytes are consumed whatever
		// it says.
		idx += 8;
		m_field_1_numShapes = LittleEndian.getInt( b, idx + pos );
		pos += 4;
		m_field_2_lastMSOSPID = LittleEndian.getInt( b, idx + pos );

		// Always returns 16.
		return 8 /*bytes for the header*/ + 8 /* for the two ints */;
	}

	/**
	 * Returns the size of this record, including the 8 byte header.
	 * @return 8 bytes for the header and 8 for the two ints.
	 */
	@Override
	public int getRecordSize()
	{
		return 8 + 8;
	}

	/**
	 * Returns the type for this record
	 */
	@Override
	public short getType()
	{
		return TYPE;
	}

	/**
	 * Returns the number of shapes.
	 */
	public int getNumShapes()
	{
		return m_field_1_numShapes;
	}

	public void setNumShapes(int nShapes)
	{
		m_field_1_numShapes = nShapes;
	}

	/**
	 * @param m_field_2_lastMSOSPID
	 *            The m_field_2_lastMSOSPID to set.
	 */
	public void setLastMSOSPID(int m_field_2_lastMSOSPID)
	{
		this.m_field_2_lastMSOSPID = m_field_2_lastMSOSPID;
	}

	@Override
	public int writeTo( byte[] b, int idx )
	{
		int offset = idx;

		LittleEndian.putShort( b, idx, getOptions() ); idx += 2;
		LittleEndian.putShort( b, idx, getType() ); idx += 2;
		// Always writes 8, the size of the two ints.
		LittleEndian.putInt( b, idx, getRecordSize() - 8 );
		idx += 4;

		LittleEndian.putInt( b, idx, m_field_1_numShapes ); idx += 4;
		LittleEndian.putInt( b, idx, m_field_2_lastMSOSPID ); idx += 4;

		return idx - offset;
	}
}
