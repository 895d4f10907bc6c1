/*
 * Holds a plc of 32-bit values, with one more start position than values. It is read from a stream
 * or grown with add, searched by range, and written back in the same layout.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.list.IntArrayList;
import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class PlcTable2
{

	public IntArrayList starts;
	public IntArrayList values;


	// there is one more start position than values;
	// the number of values equals (size-4)/8
	public PlcTable2(DocStreamReader reader, int size) throws IOException
	{

		// For example, a size of 28 bytes gives (28-4)/8 = 3 values and 4 starts.
		int count = (size - 4) / 8;

		starts = new IntArrayList(count + 1);
		values = new IntArrayList(count);

		int i;

		for (i = 0; i < count + 1; i++)
		{
			int v = reader.readInt();
			starts.add(v);
		}
		for (i = 0; i < count; i++)
		{
			int v = reader.readInt();
			values.add(v);
		}
	}

	public PlcTable2(int index)
	{
		// initialize with one start position
		starts = new IntArrayList();
		values = new IntArrayList();
		starts.add(index);
	}


	public void add(int start, int value)
	{
		starts.add(start);
		values.add(value);
	}

	public int findIndex(int start)
	{
		// Value i covers [starts[i], starts[i+1]); a position before the first start, or at or
		// after the last, gives -1.
		for (int i = 0; i < starts.size() - 1; i++)
		{
			if (starts.get(i) <= start && start < starts.get(i + 1))
				return i;
		}
		return -1;
	}

	public int write(OleDataWriter writer) throws IOException
	{
		int i;
		for (i = 0; i < starts.size(); i++)
		{
			writer.writeInt(starts.get(i));
		}
		for (i = 0; i < values.size(); i++)
		{
			writer.writeInt(values.get(i));
		}

		// Returns the number of bytes written, four per int.
		return 4 * (starts.size() + values.size());
	}
}
