/*
 * Holds a text style atom: a short level count followed by one property block per level. One
 * constructor builds default levels for an instance. The other parses the count and then each
 * block in turn, advancing by the size each block reports. writeTo buffers the whole record so the
 * header length can be filled in once the payload size is known.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TextStyleRecord extends AtomRecord {
	private short count;
	private StyleLevel[] levels;

	public TextStyleRecord(int instance) {
		super();

		setVersion((short) 0);
		setType((short) 4018);

		initLevels(instance);
	}

	private void initLevels(int instance) {
		setInstance(instance);

		// Instances 1, 2, 4, 5, 7 and 8 get five levels, and 0 and 6 get one. Any other instance
		// leaves count at zero and gives an empty array.
		switch (instance) {
			case 0:
				count = 1;
				break;
			case 1:
				count = 5;
				break;
			case 2:
				count = 5;
				break;
			case 4:
				count = 5;
				break;
			case 5:
				count = 5;
				break;
			case 6:
				count = 1;
				break;
			case 7:
				count = 5;
				break;
			case 8:
				count = 5;
				break;
			default:
				break;
		}

		levels = new StyleLevel[count];
		for(int i = 0; i != count; i++) {
			levels[i] = new StyleLevel(instance,i);
		}
	}

	public TextStyleRecord(byte[] source, int offset, int len) {
		super();

		readHeader(source, offset);

		int pos = offset + 8;
		// A negative count read here makes the array allocation throw.
		count = LittleEndianReader.readShort(source, pos);
		pos += 2;

		levels = new StyleLevel[count];
		for (int i = 0; i != count; i++) {
			PropertyBlock props = new PropertyBlock();
			// Each block returns its own size, so the next block starts right after it.
			pos += props.parse(source, pos);
			levels[i] = new StyleLevel(props);
		}
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		LittleEndianReader.writeShort(getVersion(), buffer);
		LittleEndianReader.writeShort(getType(), buffer);
		// length placeholder, patched below
		buffer.write(new byte[4]);

		LittleEndianReader.writeShort(count, buffer);
		if (levels != null && levels.length > 0) {
			for (int i = 0; i != count; i++) {
				levels[i].writeTo(buffer);
			}
		}
		byte[] result = buffer.toByteArray();
		// The length excludes the 8-byte header. For example, instance 1 with default levels gives
		// 8 + 2 + 5*4 = 30 bytes, so 22 is stored at offset 4.
		LittleEndianReader.writeIntAt(result, 4, (result.length - 8));
		out.write(result);
	}
}
