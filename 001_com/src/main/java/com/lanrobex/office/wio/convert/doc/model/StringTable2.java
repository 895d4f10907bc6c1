/*
 * Reads, builds and writes a string table. A stream may hold 8-bit or 16-bit strings, with a
 * leading 0xFFFF marking 16-bit ones, and any extra data after each string is skipped. Built
 * tables collect strings with addString, and write always emits the 16-bit form with no extra
 * data.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;
import java.util.Vector;

public class StringTable2
{
	static final boolean debugEnabled = false;
	private boolean unicode;
	private Vector strings;
	private int extraDataSize;

	public StringTable2(DocStreamReader reader) throws IOException
	{
		// When the first value is 0xFFFF it is only a marker, and the real count comes next.
		int count = reader.readUnsignedInt();
		if (count == 0xffff)
		{
			// Unicode - hence the rest of the table is in 2Byte chars
			count = reader.readUnsignedInt();
			unicode = true;
		}
		// Number of extra bytes after each string; they are skipped on read and not kept.
		extraDataSize = reader.readUnsignedInt();
		strings = new Vector(count);
		for (int i = 0; i < count; i++)
		{
			String s;
			if (unicode)
			{
				int length = reader.readUnsignedInt();
				char[] chars = new char[length];
				for (int j = 0; j < length; j++)
				{
					chars[j] = reader.readChar();
				}
				s = new String(chars);
			} else
			{
				// In the 8-bit form each character is still read with readUnsignedShort and
				// widened to char.
				short length = reader.readUnsignedShort();
				char[] chars = new char[length];
				for (int j = 0; j < length; j++)
				{
					chars[j] = (char) reader.readUnsignedShort();
				}
				s = new String(chars);
			}
			strings.add(s);

			// skip the extra data of the entry
			if (extraDataSize > 0)
			{
				reader.seek(IOLEDataStream.SeekType.current, extraDataSize);
			}
		}
	}

	public StringTable2()
	{
		strings = new Vector();
		extraDataSize = 0;
		unicode = true;
	}

	public void addString(String s)
	{
		strings.add(s);
	}


	/**
	 * Get the string at a given index, or null if the index is out of range.
	 */
	public String getString(int index)
	{
		// A negative index passes this check, and Vector.elementAt then throws
		// ArrayIndexOutOfBoundsException.
		if (index >= strings.size())
			return null;
		return (String) strings.elementAt(index);
	}

	public int getCount()
	{
		return strings.size();
	}

	public int getExtraDataSize()
	{
		return extraDataSize;
	}

	public int getSize()
	{
		return strings.size();
	}

	public Vector getStrings()
	{
		// Hands out the live Vector, so changes made through it change this table.
		return strings;
	}

	public int write(OleDataWriter writer) throws IOException
	{
		unicode = true;
		// Starts at 6 for the three 2-byte header values; each string adds the byte count that
		// writeString reports.
		int length = 6;
		writer.writeShortValue(0xFFFF);
		int count = strings.size();
		writer.writeShortValue(count);
		writer.writeShortValue(0);  // no extra data per entry
		for (int i = 0; i < count; i++)
		{
			String str = (String) strings.get(i);
			length += writer.writeString(str);
		}
		return length;
	}
}
