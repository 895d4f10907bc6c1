/*
 * Handles a list of fixed 30-byte font entries read from and written to a doc stream through
 * TypedRecordList, which calls readItem and writeItem once per entry. Each entry becomes a
 * NamedRange holding a name of at most nine characters, a 16-bit value in start and a 32-bit value
 * in end. Both lookups scan linearly, return the first match and give -1 when nothing matches.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;

public class FontTable extends TypedRecordList
{


	public FontTable()
	{
		super();
	}

	public FontTable(DocStreamReader reader, int size) throws IOException
	{
		super(reader, size);
	}

	/**
	 * Compares fc against the positions list kept by the superclass, not against the entries
	 * themselves.
	 */
	public int findFontIndex(int fc)
	{
		for (int i = 0; i < positions.size(); i++)
		{
			if (positions.get(i) == fc)
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Get the index of the entry with a given code
	 *
	 * @param fiidCode The code
	 * @return The index or -1 if there is no entry with a
	 *         matching code
	 */
	public int findIndexByCode(int fiidCode)
	{
		for (int i = 0; i < items.size(); i++)
		{
			NamedRange namedRange = (NamedRange) items.get(i);
			// Matching is on end, the 32-bit value read last in each entry.
			if (namedRange.end == fiidCode)
			{
				return i;
			}
		}
		return -1;
	}




	@Override
	public int getItemSize()
	{
		return 30;
	}


	protected synchronized NamedRange readEntry(DocStreamReader instream)
			throws IOException
	{
		NamedRange entry = new NamedRange();
		final int maxChars = 9;
		char[] chars = new char[maxChars];
		// The length is read before the fixed nine-character field; all nine chars are always
		// consumed so the stream stays aligned, and the name keeps at most nine of them.
		int nameLength = instream.readChar();
		for (int i = 0; i < chars.length; i++)
		{
			chars[i] = instream.readChar();
		}
		entry.name = new String(chars, 0, Math.min(nameLength, maxChars));
		entry.start = instream.readChar();
		// Skipping four bytes makes an entry 2 + 18 + 2 + 4 + 4 = 30 bytes, matching getItemSize.
		instream.seek(IOLEDataStream.SeekType.current, 4L);
		entry.end = instream.readInt();
		return entry;

	}

	protected synchronized int writeEntry(OleDataWriter outstream, NamedRange entry)
			throws IOException
	{
		int maxLength = 9;
		outstream.writeShortValue(Math.min(entry.name.length(), maxLength));
		int i;
		// Names longer than nine chars are cut, and shorter ones are padded with zero chars, so
		// the name field always takes nine chars.
		for (i = 0; i < 9; i++)
		{
			if (i >= entry.name.length())
			{
				outstream.writeChar((char) 0);
			} else
			{
				outstream.writeChar(entry.name.charAt(i));
			}
		}
		// reserved fields
		outstream.writeShortValue(0);
		outstream.writeShortValue(0);
		outstream.writeShortValue(0);
		outstream.writeInt(entry.end);

		return getItemSize();
	}

	@Override
	protected int writeItem(OleDataWriter outstream, Object item) throws IOException
	{
		return writeEntry(outstream, (NamedRange) item);
	}

	@Override
	protected Object readItem(DocStreamReader instream) throws IOException
	{
		return readEntry(instream);
	}

}
