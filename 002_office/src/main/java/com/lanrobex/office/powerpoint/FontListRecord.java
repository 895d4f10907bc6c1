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
		int size = header.getDataSize();
		header = new BitmapData(reader);
		data =  reader.readByteArray(18);
		values =  reader.readIntArray(size);
	}
}
