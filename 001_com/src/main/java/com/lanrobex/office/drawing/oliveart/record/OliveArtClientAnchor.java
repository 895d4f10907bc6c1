package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

/**
 * The OliveArtClientAnchor record holds the anchor of a shape in the host document's own form.
 * The host (such as a Word document, which keeps the anchor as a 4-byte index) reads and writes
 * the data; this base keeps it as raw bytes.
 */
public class OliveArtClientAnchor extends OliveArtRecord
{
	public static final short TYPE = (short) 0xF010;

	private byte[] m_data = new byte[0];

	public OliveArtClientAnchor()
	{
		setType( TYPE );
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		int available = Math.max( 0, Math.min( length, data.length - offset - 8 ) );
		m_data = new byte[available];
		System.arraycopy( data, offset + 8, m_data, 0, available );
		return 8 + available;
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, m_data.length );
		System.arraycopy( m_data, 0, data, offset + 8, m_data.length );
		return 8 + m_data.length;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + m_data.length;
	}

	public byte[] getData( )
	{
		return m_data;
	}

	public void setData( byte[] data )
	{
		m_data = data;
	}
}
