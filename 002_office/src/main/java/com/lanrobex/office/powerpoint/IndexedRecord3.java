/*
 * A record atom, type 0x28 unless another type is given, that reads one integer index from the
 * stream. applyTo passes that index to the drawing context with a null second argument.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class IndexedRecord3 extends RecordAtom
{
	public IndexedRecord3()
	{
		super(0x28);
	}

	public IndexedRecord3(int recordType)
	{
		super(recordType);
	}

	protected int index;

	@Override
	public void applyTo(DrawingContext context)
	{
		context.apply(this.index, null);
	}

	@Override
	public void readRecord(StreamReader reader, int length) throws IOException
	{
		this.index = reader.readIntH();
	}

	@Override
	public String toString()
	{
		return super.toString() + " index: " + this.index;
	}
}
