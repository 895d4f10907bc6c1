package com.lanrobex.office.drawing.oliveart.record;

import com.lanrobex.office.drawing.util.LittleEndian;

import proguard.annotation.Keep;

/**
 * The OliveArtRIT record specifies regrouping information for OliveArt
 * expansion.
 * 
 */
public class OliveArtRIT extends OliveArtRecord
{
	@Keep
	public static final short TYPE = (short) 0xF118;

	/**
	 * Sizing and writing use the array length. m_regroupItemNum is set only while reading.
	 */
	private RegroupItem[] m_regroupItems;
	private int m_regroupItemNum;

	public OliveArtRIT()
	{
		setVersion((short) 0x0);
		setType(TYPE);
		// An empty array keeps getRecordSize() and writeTo() valid before any read; it writes the
		// header alone.
		m_regroupItems = new RegroupItem[0];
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
		// 8 header bytes plus 4 bytes per item, e.g. 3 items give 20.
		return 8 + m_regroupItems.length * 4;
	}

	@Override
	public int readFrom(byte[] data, int offset, OliveArtRecordReader reader)
	{
		readHeader(data, offset);
		int pos = offset + 0;
		{
			// skip the header
			pos += 8;

			// read:
			// array of regroup items, each a pair of 16-bit indices
			int length = getLength();
			// never read past the end of the array
			int available = Math.max(0, data.length - pos);
			// A negative length, or one past the end of the array, is cut down to the bytes
			// remaining after the header.
			if (length < 0 || length > available)
				length = available;
			// Trailing bytes beyond a multiple of 4 are skipped and left out of the returned size.
			// For example, length 10 gives 2 items, and 16 is returned.
			m_regroupItemNum = length / 4;
			m_regroupItems = new RegroupItem[m_regroupItemNum];
			for (int i = 0; i != m_regroupItemNum; i++)
			{
				short startIndex = LittleEndian.getShort(data, pos);
				pos += 2;

				short endIndex = LittleEndian.getShort(data, pos);
				pos += 2;

				m_regroupItems[i] = new RegroupItem(startIndex, endIndex);
			}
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
		LittleEndian.putInt(data, pos + 2 * 2,
				getRecordSize() - 8);

		// write:
		// array of regroup items
		pos += 8;

		if ((m_regroupItems != null) && (m_regroupItems.length > 0))
		{
			for (int i = 0; i != m_regroupItems.length; i++)
			{
				LittleEndian.putShort(data, pos, m_regroupItems[i].getStartIndex());
				pos += 2;

				LittleEndian.putShort(data, pos, m_regroupItems[i].getEndIndex());
				pos += 2;
			}
		}

		// calculate the size
		int size = pos - offset;

		return size;
	}

	/**
	 * A pair of 16-bit indices, fixed at construction.
	 */
	public static final class RegroupItem
	{
		private short startIndex;

		private short endIndex;

		public RegroupItem(short begin, short end)
		{
			startIndex = begin;
			endIndex = end;
		}

		/**
		 * Start index of this regroup item.
		 */
		public short getStartIndex( )
		{
			return startIndex;
		}

		/**
		 * End index of this regroup item.
		 */
		public short getEndIndex( )
		{
			return endIndex;
		}
	}

}
