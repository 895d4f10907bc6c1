/*
 * Reads from one StreamReader, in order, a skipped short, a short count and then that many
 * PathItem records; render does nothing with them.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class DataBlock implements RecordVisitor {
	
	private int count;
	private PathItem[] items;
	public DataBlock(StreamReader reader) throws IOException {
		// the first value is read and skipped
		reader.readShort();
		count =reader.readShort();
		// A negative count throws IOException; a count of zero gives an empty array and reads
		// nothing more.
		if (count < 0) {
			throw new IOException("Invalid path item count: " + count);
		}
		items = new PathItem[count];
		for (int i = 0; i < count; i++) {
			items[i] = new PathItem(reader);
		}
	}

	@Override
	public void render(DrawingContext context) {
	}

}
