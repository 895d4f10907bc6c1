/*
 * Container record of type 12013 whose body starts with a fixed 20-byte block (version, instance,
 * length, four flag bytes, container type and a trailing int) and continues with child records. It
 * is built either from a numeric type, which also picks a descriptive name through
 * initContainerName, or from bytes. When parsed, the child area is sized from the header's record
 * length minus the inner length field. writeTo builds the whole record in memory so the header
 * length can be patched once the children's size is known.
 */
package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class DiffContainer extends RecordContainer {

	/**
	 * Drives initContainerName; a type without a case leaves containerName null.
	 */
	private int containerType;
	private String containerName;
	private short version;
	private short instance;
	/**
	 * Inner length field, 12 by default; when parsing, it is subtracted from the record length to
	 * size the child area.
	 */
	private int length;
	private byte flagsA;
	private byte flagsB;
	private byte flagsC;
	private byte flagsD;
	private int trailer;

	/**
	 * Sets the header and the inner version, instance and length fields, then stores the type and
	 * names the container; flagsB to flagsD and the trailer keep their zero defaults.
	 */
	public DiffContainer(int type) {
		super();

		setRecordVersion((short) 0x0f);
		setRecordType((short) 12013);

		setVersion((short) 0);
		setInstance((short) 12014);
		setLength(12);

		switch (type) {

		case 0:
			flagsA = 0;
			break;
		case 2:
			flagsA = 0;
			break;
		case 3:
			flagsA = 0;
			break;
		case 4:
			flagsA = 0;
			break;
		case 5:
			flagsA = 0;
			break;
		case 6:
			flagsA = 0;
			break;
		case 7:
			flagsA = 0;
			break;
		case 9:
			flagsA = 0;
			break;
		case 10:
			flagsA = 0;
			break;
		case 11:
			flagsA = 0;
			break;
		case 14:
			flagsA = 0;
			break;
		case 15:
			flagsA = 0;
			break;
		case 18:
			flagsA = 0;
			break;
		case 19:
			flagsA = 0;
			break;
		case 21:
			flagsA = 0;
			break;
		case 22:
			flagsA = 0;
			break;
		}

		containerType = type;

		initContainerName();

	}

	/**
	 * After the 8-byte header, the fixed fields are read in order at widths 2, 2, 4, 1, 1, 1, 1, 4
	 * and 4, which leaves the cursor 28 bytes past offset.
	 */
	public DiffContainer(byte[] data, int offset, int length) {
		super();

		int cursor = offset;
		readHeader(data, cursor);
		cursor += 8;

		int width = 2;
		version = LittleEndianReader.readShort(data, cursor);
		cursor += width;
		instance = LittleEndianReader.readShort(data, cursor);
		cursor += width;

		width = 4;
		this.length = LittleEndianReader.readInt(data, cursor);
		cursor += width;

		width = 1;
		flagsA = data[cursor];
		cursor += width;
		flagsB = data[cursor];
		cursor += width;
		flagsC = data[cursor];
		cursor += width;
		flagsD = data[cursor];
		cursor += width;

		width = 4;
		containerType = LittleEndianReader.readInt(data, cursor);
		cursor += width;

		// Must run after containerType is read, because the name is derived from it.
		initContainerName();

		width = 4;
		trailer = LittleEndianReader.readInt(data, cursor);
		cursor += width;

		// the remaining bytes after the fixed fields are child records
		long childLength = (long) getRecordLength() - this.length - 8;
		// Example: a record length of 40 with an inner length of 12 gives 40 - 12 - 8 = 20 child
		// bytes; the subtraction is done in long, so it cannot wrap around.
		if (childLength > 0) {
			// Clamps to the bytes actually left in the array, so a header that overstates its
			// length parses only what is present; a result of zero or less leaves children unset.
			childLength = Math.min(childLength, (long) data.length - cursor);
			if (childLength > 0) {
				children = BaseRecord.parseRecords(data, cursor,
						(int) childLength);
			}
		}
	}

	public void setVersion(short version) {
		this.version = version;
	}

	public void setInstance(short instance) {
		this.instance = instance;
	}

	public void setLength(int length) {
		this.length = length;
	}

	/**
	 * Types 1, 8, 13, 16, 17 and 20, negative types and types above 23 have no case and leave
	 * containerName unchanged.
	 */
	public void initContainerName() {
		switch (containerType) {

		case 0:
			containerName = "DocDiff10Container";
			break;
		case 2:
			containerName = "SlideDiffContainer";
			break;
		case 3:
			containerName = "MainMasterDiffContainer";
			break;
		case 4:
			containerName = "SlideListDiffContainer";
			break;
		case 5:
			containerName = "MasterListDiffContainer";
			break;
		case 6:
			containerName = "ShapeListDiffContainer";
			break;
		case 7:
			containerName = "ShapeDiffContainer";
			break;
		case 9:
			containerName = "TextDiffContainer";
			break;
		case 10:
			containerName = "NotesDiffContainer";
			break;
		case 11:
			containerName = "SlideShowDiffContainer";
			break;
		case 12:
			containerName = "HeaderFooterDiffContainer";
			break;
		case 14:
			containerName = "NamedShowDiffContainer";
			break;
		case 15:
			containerName = "NamedShowListDiffContainer";
			break;
		case 18:
			containerName = "RecolorInfoDiffContainer";
			break;
		case 19:
			containerName = "ExternalObjectDiffContainer";
			break;
		case 21:
			containerName = "TableListDiffContainer";
			break;
		case 22:
			containerName = "TableDiffContainer";
			break;
		case 23:
			containerName = "InteractiveInfoDiffContainer";
			break;
		}

	}

	@Override
	public void writeTo(OutputStream stream) throws IOException {
		// Everything goes into a buffer first because the header's length depends on the total
		// size of the children.
		ByteArrayOutputStream arrayStream = new ByteArrayOutputStream();

		LittleEndianReader.writeShort(getVersionAndInstance(), arrayStream);
		LittleEndianReader.writeShort(getRecordType(), arrayStream);

		// placeholder for the record length, patched below
		byte[] b = new byte[4];
		arrayStream.write(b);

		LittleEndianReader.writeShort(version, arrayStream);
		LittleEndianReader.writeShort(instance, arrayStream);
		LittleEndianReader.writeInt(length, arrayStream);

		arrayStream.write(flagsA);
		arrayStream.write(flagsB);
		arrayStream.write(flagsC);
		arrayStream.write(flagsD);

		LittleEndianReader.writeInt(containerType, arrayStream);

		LittleEndianReader.writeInt(trailer, arrayStream);

		// Children follow the fixed block in array order; a null or empty array adds nothing.
		if (children != null && children.length > 0) {
			for (int i = 0; i != children.length; i++) {
				children[i].writeTo(arrayStream);
			}
		}

		byte[] array = arrayStream.toByteArray();

		// Patches bytes 4 to 7 with the size after the 8-byte header; with no children the array
		// is 28 bytes, giving 20.
		LittleEndianReader.writeInt(array, 4, array.length - 8);
		stream.write(array);
	}
}
