/*
 * Reads a Pen from the stream and, when applied, registers it with the drawing context.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

@SuppressWarnings({ "unused" })
public class DataRecord extends IndexedRecord2
{

	public DataRecord()
	{
		super(762);
	}

	public void readRecord(StreamReader reader, int typeArg) throws IOException
	{
		data = new Pen();
		((Pen) data).readFrom(reader);
	}

	public void applyTo(DrawingContext context)
	{
		// addObject returns a value that is kept in the inherited field.
		value = context.addObject(data);
	}
}
