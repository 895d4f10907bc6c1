/*
 * Holds six 32-bit integers and moves them between a byte array and fields in little-endian order
 * (x1, y1, x2, y2, dx, dy), behind an 8-byte header of options, type and length. The body is fixed
 * at 24 bytes, so a record is 32 bytes. readRecord and writeTo share this layout and must change
 * together.
 */
package com.lanrobex.office.powerpoint;

import proguard.annotation.Keep;

public class ShapeBoundsRecord extends Record2
{

	/**
	 * Type ID of this record.
	 */
	@Keep
	public static final short	TYPE	= -4078;		// 0xF012;

	private int					x1;
	private int					y1;
	private int					dy;
	private int					dx;
	private int					x2;
	private int					y2;

	/**
	 * Default constructor
	 */
	public ShapeBoundsRecord()
	{
		// 24 is the body length, six 4-byte ints.
		setVersion((short) 1);
		setInstance((short) 0);
		setRecordId(TYPE);
		setLength(24);
	}

	/**
	 * Read the record.
	 */
	@Override
	public int readRecord(byte[] data, int offset, RecordFactory3 fact)
	{
		// The value readHeader returns must be 24 or the method throws below.
		int bytesRead = readHeader(data, offset);
		offset += 8;

		int pos = 0 + offset;
		x1 = LittleEndianReader.readInt(data, pos);
		pos += 4;
		y1 = LittleEndianReader.readInt(data, pos);
		pos += 4;
		x2 = LittleEndianReader.readInt(data, pos);
		pos += 4;
		y2 = LittleEndianReader.readInt(data, pos);
		pos += 4;
		dx = LittleEndianReader.readInt(data, pos);
		pos += 4;
		dy = LittleEndianReader.readInt(data, pos);

		int remainingRecordSize = bytesRead - 24;

		// The fields have already been overwritten when this throws, so a failed read leaves the
		// record holding the parsed values.
		if (remainingRecordSize != 0)
			throw new PowerPointException2("Expecting no remaining data but got " + remainingRecordSize + " byte(s).");

		// Always 32: the 8-byte header plus the 24-byte body.
		int size = remainingRecordSize + 32;
		return size;
	}

	@Override
	public int getRecordSize()
	{
		return 32;
	}

	@Override
	public short getRecordType()
	{
		return TYPE;
	}

	public int getY1()
	{
		return y1;
	}

	public int getX2()
	{
		return x2;
	}

	public int getY2()
	{
		return y2;
	}

	public int getDx()
	{
		return dx;
	}

	public int getDy()
	{
		return dy;
	}

	@Override
	public int writeTo(byte[] data, int pOffset)
	{
		int offset = pOffset;

		// header
		LittleEndianReader.writeShort(data, offset, getOptions());
		offset += 2;

		LittleEndianReader.writeShort(data, offset, getRecordType());
		offset += 2;

		// Length covers the body only, 32 - 8 = 24.
		LittleEndianReader.writeInt(data, offset, getRecordSize() - 8);
		offset += 4;

		// data
		LittleEndianReader.writeInt(data, offset, x1);
		offset += 4;

		LittleEndianReader.writeInt(data, offset, y1);
		offset += 4;

		LittleEndianReader.writeInt(data, offset, x2);
		offset += 4;

		LittleEndianReader.writeInt(data, offset, y2);
		offset += 4;

		LittleEndianReader.writeInt(data, offset, dx);
		offset += 4;

		LittleEndianReader.writeInt(data, offset, dy);
		offset += 4;

		// Returns 32: a 2 + 2 + 4 header plus six ints.
		return offset - pOffset;
	}
}
