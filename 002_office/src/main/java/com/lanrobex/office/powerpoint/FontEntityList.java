package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FontEntityList extends AtomRecord {
	
	private int[] values;

	public FontEntityList() {
		super();
		setVersion((short) 0);
		setType((short) 1042);
		values = new int[0];
	}

	/**
	 * Create an FontEntityList, and fill its values with those from the
	 * supplied array
	 */
	public FontEntityList(byte[] source, int start, int len) {
        // Header
        readHeader(source, start);
        
        int p = start + 8;
        int available = Math.min(len - 8, source.length - p);
        int dataLength = Math.max(0, Math.min(getLength(), available));
        values = new int[dataLength / 4];
        for (int i = 0; i != values.length; p+=4, i++) {
        	values[i] = LittleEndianReader.readInt(source, p);
        }

	}

	/**
	 * Write the contents of the record back, so it can be written to disk
	 */
	@Override
	public void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream tmp = new ByteArrayOutputStream();
		LittleEndianReader.writeShort(getVersion(), tmp);
		LittleEndianReader.writeShort(getType(), tmp);
		tmp.write(new byte[4]); // length, filled in below
		if (values != null && values.length > 0) {
			int i = 0;
			for (; i != values.length; i++) {
				LittleEndianReader.writeInt(values[i], tmp);
			}
		}
		
		byte[] data = tmp.toByteArray();
		LittleEndianReader.writeIntAt(data, 4, data.length - 8);
		out.write(data);
	}
}
