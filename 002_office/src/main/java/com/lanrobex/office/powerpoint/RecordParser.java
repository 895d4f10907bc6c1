package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the entries of a drawing property table whose body starts at the given offset: the
 * header just before it gives the number of entries (the instance) and the body's length. Each
 * entry is a property number with its complex and blip flags and a value; the data of the
 * complex entries follows the entries in their order, a complex entry's value being its length.
 */
public class RecordParser {

	public List parse(byte[] data, int offset, short recordType) {
		int count = LittleEndianReader.readUnsignedShort(data, offset - 8) >>> 4;
		int end = Math.min(offset + LittleEndianReader.readInt(data, offset - 4), data.length);
		List properties = new ArrayList();
		List complex = new ArrayList();
		int pos = offset;
		for (int i = 0; i < count && pos + 6 <= end; i++) {
			short flags = LittleEndianReader.readShort(data, pos);
			int value = LittleEndianReader.readInt(data, pos + 2);
			pos += 6;
			OfficeArtProperty property;
			if ((flags & 0x8000) != 0 && value > 0) {
				property = new ArrayProperty(flags, new byte[Math.min(value, end - pos)]);
				complex.add(property);
			} else {
				property = new ShapeAtomRecord(flags, value);
			}
			properties.add(property);
		}
		// Complex data cut short keeps what is there.
		for (int i = 0; i < complex.size() && pos < end; i++) {
			byte[] target = ((ArrayProperty) complex.get(i)).getComplexData();
			System.arraycopy(data, pos, target, 0, Math.min(target.length, end - pos));
			pos += target.length;
		}
		return properties;
	}
}
