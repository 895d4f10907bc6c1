/*
 * List of 4-byte Int32Record entries read and written through TypedRecordList. The untyped
 * readItem and writeItem hooks forward to the typed, synchronized readEntry and writeEntry.
 * writeItem casts its argument, so an item that is not an Int32Record throws ClassCastException.
 */
package com.lanrobex.office.wio.convert.doc.model;

import com.lanrobex.office.wio.compound.OleDataWriter;
import com.lanrobex.office.wio.convert.doc.DocStreamReader;

import java.io.IOException;

public class PieceTableList extends TypedRecordList
{
	public PieceTableList(DocStreamReader reader, int size) throws IOException
	{
		super(reader, size);
	}

	public PieceTableList()
	{
	}

	@Override
	public int getItemSize()
	{
		// size of one entry in bytes
		return 4;
	}

	protected synchronized Int32Record readEntry(DocStreamReader instream)
			throws IOException
	{
		return new Int32Record(instream);

	}

	protected synchronized int writeEntry(OleDataWriter outstream, Int32Record entry)
			throws IOException
	{
		// Returns the byte count that writeTo reports.
		return entry.writeTo(outstream);

	}

	@Override
	protected int writeItem(OleDataWriter outstream, Object item) throws IOException
	{
		return writeEntry(outstream, (Int32Record) item);
	}

	@Override
	protected Object readItem(DocStreamReader instream) throws IOException
	{
		return readEntry(instream);
	}


}
