/*
 * Reads a table of override records and keeps one 32-bit value from each, so it can be looked up
 * by index.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.convert.doc.DocStreamReader;
import com.lanrobex.office.wio.convert.doc.IOLEDataStream;

import java.io.IOException;

public class ListOverrideTable
{

	int[] offsets;


	public ListOverrideTable(DocStreamReader reader, int size) throws IOException
	{
		// The first value must be the 65535 marker, the real record count follows it and may not
		// exceed 16380, and the declared record size must be 10.
		int count = reader.readUnsignedInt();
		if (count != 65535)
		{
			throw new AssertionError();
		}
		if (count == 65535)
		{
			count = reader.readUnsignedInt();
			if (count > 16380)
			{
				throw new AssertionError();
			}
		}

		int cbStruct = reader.readUnsignedInt();
		if (cbStruct != 10)
		{
			throw new AssertionError();
		}
		offsets = new int[count];
		for (int i = 0; i < count; i++)
		{
			// Each record must start with a zero reserved field and then the value 256 before its
			// offset is read; the four bytes after the offset are skipped.
			int reserved = reader.readUnsignedInt();
			if (reserved != 0)
			{
				throw new AssertionError();
			}
			int marker = reader.readUnsignedInt();
			if (marker != 256)
			{
				throw new AssertionError();
			}
			offsets[i] = reader.readInt();

			reader.seek(IOLEDataStream.SeekType.current, 4);
		}
	}

	public int getOffset(int index)
	{
		// A null table or any index outside 0 to length-1 throws AssertionError.
		if (offsets == null)
		{
			throw new AssertionError();
		}
		if (index < 0)
		{
			throw new AssertionError();
		}
		if (index >= offsets.length)
		{
			throw new AssertionError();
		}

		if (index >= 0 && index < offsets.length)
		{
			return offsets[index];
		}
		else
		{
			return -1;
		}
	}


}
