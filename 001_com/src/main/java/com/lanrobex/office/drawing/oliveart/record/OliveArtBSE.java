package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtBSE record is an entry of the blip store: it names the picture's type and unique id
 * and says where its blip lies (in the delay stream at foDelay, or embedded after the entry).
 * The instance field holds the Win32 blip type.
 */
public class OliveArtBSE extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF007;

	private byte m_btWin32;
	private byte m_btMacOS;
	private byte[] m_rgbUid = new byte[16];
	private short m_tag;
	private int m_size;
	private int m_cRef;
	private int m_foDelay;
	private byte m_usage;
	private byte m_cbName;
	private byte m_unused2;
	private byte m_unused3;
	private byte[] m_name = new byte[0];
	private OliveArtRecord m_embeddedBlip;

	public OliveArtBSE()
	{
		setVersion( (short) 2 );
		setType( TYPE );
	}

	/**
	 * An entry for a picture of the given blip type, referenced once.
	 */
	public OliveArtBSE( byte blipType )
	{
		this();
		setWin32BlipType( blipType );
		setMacOSBlipType( blipType );
		m_cRef = 1;
	}

	@Override
	public int readFrom( byte[] data, int offset, OliveArtRecordReader reader )
	{
		int length = readHeader( data, offset );
		int pos = offset + 8;
		m_btWin32 = data[pos];
		m_btMacOS = data[pos + 1];
		System.arraycopy( data, pos + 2, m_rgbUid, 0, 16 );
		m_tag = LittleEndian.getShort( data, pos + 18 );
		m_size = LittleEndian.getInt( data, pos + 20 );
		m_cRef = LittleEndian.getInt( data, pos + 24 );
		m_foDelay = LittleEndian.getInt( data, pos + 28 );
		m_usage = data[pos + 32];
		m_cbName = data[pos + 33];
		m_unused2 = data[pos + 34];
		m_unused3 = data[pos + 35];
		pos += 36;
		int nameLength = m_cbName & 0xFF;
		m_name = new byte[nameLength];
		System.arraycopy( data, pos, m_name, 0, nameLength );
		pos += nameLength;
		int read = 36 + nameLength;
		m_embeddedBlip = null;
		// Whatever the entry holds past its fixed part is a blip record stored inline.
		if ( length > read && reader != null )
		{
			m_embeddedBlip = reader.readRecord( data, pos );
			read += m_embeddedBlip.readFrom( data, pos, reader );
		}
		return 8 + Math.max( read, length );
	}

	@Override
	public int writeTo( byte[] data, int offset )
	{
		int blipSize = m_embeddedBlip == null ? 0 : m_embeddedBlip.getRecordSize();
		LittleEndian.putShort( data, offset, getOptions() );
		LittleEndian.putShort( data, offset + 2, getType() );
		LittleEndian.putInt( data, offset + 4, 36 + m_name.length + blipSize );
		int pos = offset + 8;
		data[pos] = m_btWin32;
		data[pos + 1] = m_btMacOS;
		System.arraycopy( m_rgbUid, 0, data, pos + 2, 16 );
		LittleEndian.putShort( data, pos + 18, m_tag );
		LittleEndian.putInt( data, pos + 20, m_size );
		LittleEndian.putInt( data, pos + 24, m_cRef );
		LittleEndian.putInt( data, pos + 28, m_foDelay );
		data[pos + 32] = m_usage;
		data[pos + 33] = (byte) m_name.length;
		data[pos + 34] = m_unused2;
		data[pos + 35] = m_unused3;
		pos += 36;
		System.arraycopy( m_name, 0, data, pos, m_name.length );
		pos += m_name.length;
		if ( m_embeddedBlip != null )
			pos += m_embeddedBlip.writeTo( data, pos );
		return pos - offset;
	}

	@Override
	public int getRecordSize( )
	{
		return 8 + 36 + m_name.length + ( m_embeddedBlip == null ? 0 : m_embeddedBlip.getRecordSize() );
	}

	@Override
	public short getType( )
	{
		return TYPE;
	}

	public void setVersion( int version )
	{
		setVersion( (short) version );
	}

	public void setWin32BlipType( byte blipType )
	{
		m_btWin32 = blipType;
		setInstance( blipType );
	}

	public void setMacOSBlipType( byte blipType )
	{
		m_btMacOS = blipType;
	}

	public byte[] getUid( )
	{
		return m_rgbUid;
	}

	public void setUid( byte[] uid )
	{
		System.arraycopy( uid, 0, m_rgbUid, 0, 16 );
	}

	public short getTag( )
	{
		return m_tag;
	}

	public void setTag( short tag )
	{
		m_tag = tag;
	}

	/** Size in bytes of the blip in the delay stream. */
	public int getSize( )
	{
		return m_size;
	}

	public void setSize( int size )
	{
		m_size = size;
	}

	public int getRef( )
	{
		return m_cRef;
	}

	public void setRef( int ref )
	{
		m_cRef = ref;
	}

	/** Offset of the blip in the delay stream. */
	public int getOffset( )
	{
		return m_foDelay;
	}

	public void setOffset( int offset )
	{
		m_foDelay = offset;
	}

	public byte getUsage( )
	{
		return m_usage;
	}
}
