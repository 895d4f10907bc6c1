/*
 * Holds one fixed twelve-byte record made of a short flags, an int position, a short limit and an
 * int extra, read and written in that order.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class RecordEntry
{
	public RecordEntry(int value)
	{
		this.position = value;
		this.flags = 11;
		this.limit = 5;
		this.extra = -1;
	}

	public RecordEntry(DocStreamReader reader) throws IOException
	{
		this.flags = reader.readShort();
		this.position = reader.readInt();
		this.limit = reader.readShort();
		this.extra = reader.readInt();
	}

	public static int size()
	{
		return 12;
	}

	public int getPosition()
	{
		return this.position;
	}

	int position;
	short flags;
	short limit;
	int extra;
	
	public int write(OleDataWriter processor) throws IOException
	{
		processor.writeShort(this.flags);
		processor.writeInt(this.position);
		processor.writeShort(this.limit);
		processor.writeInt(this.extra);
		// Returns 12, the bytes just written: 2 + 4 + 2 + 4, matching the fields read by the
		// reader constructor.
		return this.size();
	}

}
