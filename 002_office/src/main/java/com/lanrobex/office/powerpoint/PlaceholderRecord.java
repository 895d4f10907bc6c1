/*
 * A record atom built with type 0x000E that does nothing when applied to a drawing. On read it
 * consumes its payload through readIntArray(size) and discards the result.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class PlaceholderRecord extends RecordAtom implements Marker {
	public PlaceholderRecord()
	{
		super(0x000E);
	}

	@Override
	public void applyTo(DrawingContext drawingContext)
	{
		// Do nothing.
	}

	@Override
	public void readRecord(StreamReader in, int size) throws IOException
	{
		in.readIntArray(size);
	}
}
