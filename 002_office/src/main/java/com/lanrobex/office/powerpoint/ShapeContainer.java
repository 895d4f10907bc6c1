/*
 * Wraps a PropertyTable in a record with an 8-byte header. The table is either read from a byte
 * array or created with defaults. It is written back with the header length recomputed.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ShapeContainer extends AtomRecord {
	private PropertyTable properties;

	public ShapeContainer() {
		this.setOptions((short) 0);
		this.setType((short) 0xfA6);
		this.properties = new PropertyTable();
	}

	public ShapeContainer(byte[] shapeContainer, int offset, int size) {
		this.readHeader(shapeContainer, offset);
		// The table starts right after the 8-byte header.
		int shift = offset + 8;
		properties = new PropertyTable(shapeContainer, shift, this.getLength());
	}

	public PropertyTable getProperties() {
		return properties;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream temp = new ByteArrayOutputStream();
		LittleEndianReader.writeShort(this.getOptions(), temp);
		LittleEndianReader.writeShort(this.getType(), temp);
		// Zero placeholder for the length, patched afterwards with the total size minus the 8
		// header bytes. With a null table only the header is written, and the length becomes 0.
		byte[] headerLength = new byte[4];
		temp.write(headerLength);
		if (properties != null)
            properties.writeTo(temp);
		byte[] data = temp.toByteArray();
		LittleEndianReader.writeIntAt(data, 4, data.length - 8);
		out.write(data);
	}
}
