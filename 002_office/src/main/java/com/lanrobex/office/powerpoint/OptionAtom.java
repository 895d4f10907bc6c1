package com.lanrobex.office.powerpoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Option atom whose value kind is given by its first byte:
 * 0x00 boolean, 0x01 4 byte int, 0x02 4 byte float, 0x03 variable length binary.
 */
public class OptionAtom extends AtomRecord {
	private byte valueType;
	private byte[] trailingData; // bytes after the value, written back as read
	/**
	 * Value Types
	 */
	private boolean booleanValue;
	private int intValue;
	private float floatValue;
	private byte[] rawBytes;

	/**
	 * initialize with default Value data for writing new Records
	 * 
	 * @param valueType
	 */
	public OptionAtom(int valueType) {
		// Types outside 0..3 set nothing. Length 2 is the type byte plus one boolean byte, and 5
		// is the type byte plus 4 value bytes.
		if (valueType >= 0 && valueType <= 3) {
			setOptions((short) 0x0000);
			setType((short) -3774);
			this.valueType = (byte) valueType;
			switch (valueType) {
			case 0:
				setLength(2);
				break;
			case 1:
				setLength(5);
				break;
			case 2:
				setLength(5);
				break;
			case 3:
				rawBytes = new byte[0];
				break;
			}
		}
	}

	/**
	 * Reads the atom from the given bytes, using the value type byte to
	 * decide how the value is stored.
	 */
	public OptionAtom(byte[] source, int start, int len) {
		// Get header.
		readHeader(source, start);

		// The body starts after the 8-byte header, and its first byte names the value type.
		int fieldOffset = start + 8;

		// read out which ValueType is used for this Record
		valueType = source[fieldOffset];
		fieldOffset++;

		switch (valueType) {
		case 0:
			// Any nonzero byte counts as true; writeTo writes it back as 0x01.
			if (source[fieldOffset] != 0x00) {
				this.booleanValue = true;
			} else {
				this.booleanValue = false;
			}
			fieldOffset += 1;
			break;
		case 1:
			this.intValue = LittleEndianReader.readInt(source, fieldOffset);
			fieldOffset += 4;
			break;
		case 2:
			this.floatValue = LittleEndianReader.readFloat(source, fieldOffset);
			fieldOffset += 4;
			break;
		case 3:
			// Takes the declared length minus the type byte, clamped to what source holds. For
			// example, length 10 gives up to 9 bytes.
			rawBytes = new byte[Math.max(0, Math.min(this.getLength() - 1, source.length - fieldOffset))];
			System.arraycopy(source, fieldOffset, rawBytes, 0, rawBytes.length);
			fieldOffset += rawBytes.length;
			break;
		}
		// Bytes between the value and len are kept as trailing data. For example, len 20 with a
		// boolean leaves 10 bytes. An unknown type reads no value, so everything after the type
		// byte becomes trailing data.
		if (len >= fieldOffset - start) {
			trailingData = new byte[Math.max(0, Math.min(len - (fieldOffset - start), source.length - fieldOffset))];
			System.arraycopy(source, fieldOffset, trailingData, 0, trailingData.length);
		}
	}

	public byte getValueType() {
		return valueType;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// Buffered so the length can be filled in once the body size is known.
		ByteArrayOutputStream bout = new ByteArrayOutputStream();

		LittleEndianReader.writeShort(getOptions(), bout);
		LittleEndianReader.writeShort(getType(), bout);
		// placeholder for the length.
		bout.write(new byte[4]);

		// ValueType
		bout.write(valueType);

		switch (valueType) {
		case 0:
			if (booleanValue)
				bout.write(0x01);
			else
				bout.write(0x00);
			break;
		case 1:
			LittleEndianReader.writeInt(intValue, bout);
			break;
		case 2:
			LittleEndianReader.writeFloat(floatValue, bout);
			break;
		case 3:
			bout.write(rawBytes);
			break;
		}
		if (trailingData != null && trailingData.length > 0) {
			bout.write(trailingData);
		}
		// Calculate the real length.
		byte[] arr = bout.toByteArray();
		// Length excludes the 8-byte header. An int value with no trailing data gives 1 + 4 = 5.
		LittleEndianReader.writeInt(arr, 4, arr.length - 8);
		out.write(arr);
	}

}
