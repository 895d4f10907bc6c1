package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A shape's property table (drawing record type 0xF00B): as many 6-byte entries as the
 * instance says (property number with its complex and blip flags, then a value), followed by the
 * data of the complex entries in their order; a complex entry's value is the length of its data.
 */
public class PropertyList extends Record2 {

	public static final short TYPE = (short) 0xF00B;

	private static final int VERTICES = 325;
	private static final int SEGMENT_INFO = 326;
	private static final int GEOMETRY_TEXT = 192;

	private List properties = new ArrayList();

	public PropertyList() {
		this(TYPE);
	}

	protected PropertyList(short type) {
		setVersion((short) 3);
		setType(type);
	}

	@Override
	public int readFrom(byte[] data, int offset, RecordFactory3 factory) {
		int length = readHeader(data, offset);
		properties = new RecordParser().parse(data, offset + 8, getType());
		return 8 + length;
	}

	public void add(OfficeArtProperty property) {
		properties.add(property);
	}

	/** Sorts the entries by property number, the order in which they are written. */
	public void sortByKey() {
		Collections.sort(properties, new RecordTypeComparator(this));
	}

	/** Sets the instance to the number of entries, as the header must say. */
	public void finish() {
		setInstance((short) properties.size());
	}

	/** The entry with the given property number, or null. */
	public OfficeArtProperty getProperty(int number) {
		for (int i = 0; i < properties.size(); i++) {
			OfficeArtProperty property = (OfficeArtProperty) properties.get(i);
			if (property.getPropertyNumber() == number) {
				return property;
			}
		}
		return null;
	}

	public byte[] getVertices() {
		return complexData(VERTICES);
	}

	public byte[] getSegmentInfo() {
		return complexData(SEGMENT_INFO);
	}

	public byte[] getGeometryText() {
		return complexData(GEOMETRY_TEXT);
	}

	private byte[] complexData(int number) {
		OfficeArtProperty property = getProperty(number);
		return property instanceof ArrayProperty ? ((ArrayProperty) property).getComplexData() : null;
	}

	@Override
	public int getRecordSize() {
		int size = 8;
		for (int i = 0; i < properties.size(); i++) {
			OfficeArtProperty property = (OfficeArtProperty) properties.get(i);
			size += 6;
			if (property instanceof ArrayProperty) {
				size += ((ArrayProperty) property).getComplexData().length;
			}
		}
		return size;
	}

	@Override
	public int serialize(byte[] data, int offset) {
		LittleEndianReader.writeShort(data, offset, getOptions());
		LittleEndianReader.writeShort(data, offset + 2, getType());
		LittleEndianReader.writeInt(data, offset + 4, getRecordSize() - 8);
		int pos = offset + 8;
		for (int i = 0; i < properties.size(); i++) {
			pos += ((OfficeArtProperty) properties.get(i)).writeTo(data, pos);
		}
		for (int i = 0; i < properties.size(); i++) {
			if (properties.get(i) instanceof ArrayProperty) {
				byte[] complexData = ((ArrayProperty) properties.get(i)).getComplexData();
				System.arraycopy(complexData, 0, data, pos, complexData.length);
				pos += complexData.length;
			}
		}
		return pos - offset;
	}
}
