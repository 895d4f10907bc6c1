/*
 * Record atom that reads an int index followed by a LogBrush. When applied, it stores that brush
 * in the drawing context under the index.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IndexedRecord extends RecordAtom
{
	protected int index;
	protected LogBrush value;

	public IndexedRecord()
	{
		// The no-argument form fixes the record type at 39.
		this(39);
	}

	public IndexedRecord(int recordType)
	{
		super(recordType);
	}

	@Override
	public void applyTo(DrawingContext context)
	{
		context.setRecord(index, value);
	}

	@Override
	public void readRecord(StreamReader reader, int version) throws IOException
	{
		// The index is read before the brush data, matching their order in the stream.
		index = reader.readIntH();
		value = new LogBrush();
		value.readRecord(reader, version);
	}
	
	@Override
	public String toString()
	{
		return super.toString()+" index "+index+"; "+value.toString();
	}
}
