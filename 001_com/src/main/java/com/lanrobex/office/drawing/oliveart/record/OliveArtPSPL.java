package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtPSPL record holds a single 32-bit pspl value after its header.
 */
public class OliveArtPSPL extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF11D;

	private int m_pspl;

	/**
	 * Length 4 matches getRecordSize() minus the 8-byte header.
	 */
	public OliveArtPSPL()
	{
		setVersion((short) 0x0);
		setInstance((short) 0);
		setType(TYPE);
		setLength(4);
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
		// Fixed size: 8-byte header plus one 4-byte pspl value.
		return 12;
	}

	@Override
	public int readFrom(byte[] data, int offset, OliveArtRecordReader reader)
	{
		// The length field is read but not used; exactly 12 bytes are always consumed.
		readHeader(data, offset);
		// skip header
		int pos = offset + 8;
		{
			// read: pspl value
			m_pspl = LittleEndian.getInt(data, pos);
			pos += 4;
		}

		// calculate the size
		int size = pos - offset;

		return size;
	}

	@Override
	public int writeTo(byte[] data, int offset)
	{
		int pos = offset;

		// write header
		LittleEndian.putShort(data, pos, getOptions());
		LittleEndian.putShort(data, pos + 2, getType());
		// Always writes 4 here, whatever setLength() or readFrom() stored.
		LittleEndian.putInt(data, pos + 2 * 2,
				getRecordSize() - 8);

		// write: pspl value
		LittleEndian.putInt(data, pos + 2 * 2
				+ 4, m_pspl);

		// calculate the size: header plus one int
		int size = pos - offset + 8 + 4;

		return size;
	}

}
