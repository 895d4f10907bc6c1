/*
 * Holds a record whose payload is one ShapeOptions block, parsed from the bytes after the 8-byte
 * header using the header's length. writeTo builds the whole record in memory so that the length
 * field can be filled in once the block's size is known.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ColorSchemeRecord extends AtomRecord {
	// Fields from stream
	private ShapeOptions scheme;

	public ColorSchemeRecord(byte[] data, int offset, int size) {
		super.readHeader(data, offset);
		this.scheme = new ShapeOptions(data, offset + 8, this.getLength());
	}

	public ColorSchemeRecord() {
		super();
		this.setVersion((short) 0x0);
		this.setType((short) 0xfa4);
		this.scheme = new ShapeOptions();
		this.scheme.setProp4((short) 0);
		this.scheme.setFlag(      0x80, true);
		this.scheme.setFlags (0x400080);
	}

	@Override
	public void writeTo(OutputStream to) throws IOException {
		ByteArrayOutputStream tempTo = new ByteArrayOutputStream();
		LittleEndianReader.writeShort(this.getVersion(), tempTo);
		LittleEndianReader.writeShort(this.getType(), tempTo);
		// These 4 zero bytes reserve the length field, which patchLength overwrites below.
		tempTo.write(new byte[4]);

		this.scheme.writeTo(tempTo);

		byte[] tempArry = tempTo.toByteArray();
		// The length excludes the 8 header bytes, so a 30-byte buffer is stamped with 22.
		LittleEndianReader.patchLength(tempArry, 4, tempArry.length - 8);
		to.write(tempArry);
	}
}
