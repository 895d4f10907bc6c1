/*
 * Reads a BitmapData header, 18 raw bytes and then a run of ints whose count comes from the
 * header.
 */
package com.lanrobex.office.powerpoint;

import java.io.IOException;

public class FontListRecord extends RecordAtom{
	private BitmapData header;
	private byte[] data;
	private int[] values;

	public FontListRecord() {
		super(505);
	}

	public void readRecord(StreamReader reader, int typeArg) throws IOException {
		header = new BitmapData(reader);
		// The header must be read first, since its data size sets how many ints follow.
		int size = header.getDataSize();
		data =  reader.readByteArray(18);
		values =  reader.readIntArray(size);
	}
}
