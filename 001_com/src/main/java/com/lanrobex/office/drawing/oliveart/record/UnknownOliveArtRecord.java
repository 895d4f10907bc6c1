package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * Unknown OliveArt record is a representation of unimplemented types of
 * records. It holds their data 'as is' together with the ids and other
 * attributes defined in the record header, so such records can be read and
 * then written again unmodified.
 * 
 */
public class UnknownOliveArtRecord extends OliveArtRecord
{
	/**
	 * Constant empty array of data for default initialization of element.
	 */
	private static final byte[] EMPTY_DATA = new byte[0];

	/**
	 * Raw record data after the header.
	 */
	private byte[] m_thedata = EMPTY_DATA;

	public UnknownOliveArtRecord()
	{
	}

	/**
	 * @param options options field of that OliveArt record.
	 * @param type of that OliveArt record.
	 */
	public UnknownOliveArtRecord( short options, short type )
	{
		setOptions( options );
		setType( type );
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader)
	{
		int length = readHeader( data, offset );

		// never read past the end of the array
		int readSizeLimit = ( data.length - ( offset + 8 ) );
		readSizeLimit = length > readSizeLimit ? readSizeLimit : length;
		if ( readSizeLimit < 0 )
			readSizeLimit = 0;

		m_thedata = new byte[readSizeLimit];
		System.arraycopy( data, offset + 8, m_thedata, 0, m_thedata.length );
		// Reports the bytes actually copied, which can be fewer than the header length claims.
		return 8 + m_thedata.length;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + m_thedata.length;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		// Writes the length of the held data rather than the stored header length, so a truncated
		// record is written back with the shorter length.
		LittleEndian.putInt( data, offset + 2 * 2,
				m_thedata.length );

		System.arraycopy( m_thedata, 0, data, offset + 8, m_thedata.length );

		return 8 + m_thedata.length;
	}

}
