/*
 * Holds a fixed block of 22 ints addressed by the LONG_n indices. The block is read from or
 * written to a little-endian stream as a 16-bit count followed by the values. initDefaults fills
 * five slots and leaves the rest zero.
 */
package com.lanrobex.office.word.convert.doc.model;

import com.lanrobex.io.LittleEndianOutput;
import com.lanrobex.office.word.convert.doc.LittleEndianInput;

import java.io.IOException;
import java.io.Serializable;

public class FIBLongHandler implements Serializable
{
	private static final long serialVersionUID = -2863234902893094133L;
	static final boolean DEBUG = false;
	public static final int LONG_0 = 0;
	public static final int LONG_7 = 7;
	public static final int LONG_8 = 8;
	public static final int LONG_4 = 4;
	public static final int LONG_5 = 5;
	public static final int LONG_10 = 10;
	public static final int LONG_6 = 6;
	public static final int LONG_3 = 3;
	public static final int LONG_9 = 9;
	public static final int LONG_13 = 13;
	public static final int LONG_19 = 19;
	public static final int LONG_16 = 16;
	public static final int LONG_20 = 20;
	public static final int LONG_21 = 21;
	public static final int LONG_12 = 12;
	public static final int LONG_11 = 11;
	public static final int LONG_17 = 17;
	public static final int LONG_14 = 14;
	public static final int LONG_18 = 18;
	public static final int LONG_15 = 15;
	public static final int LONG_1 = 1;
	public static final int LONG_2 = 2;
	/**
	 * Fixed at 22 entries; readLongs and write both depend on that size.
	 */
	int[] _longs = new int[22];

	public FIBLongHandler()
	{
	}

	public int getLong(int index)
	{
		return _longs[index];
	}

	public void initDefaults()
	{
		_longs[LONG_1] = 80403;
		_longs[LONG_2] = 80403;
		_longs[LONG_11] = 1048575;
		_longs[LONG_14] = 1048575;
		_longs[LONG_17] = 1048575;
	}

	public void readLongs(LittleEndianInput in) throws IOException
	{
		// The stored count must be exactly 22, the array's fixed size; any other value raises
		// AssertionError before any value is read.
		int count = in.readShort();
		if (count != 22)
			throw new AssertionError();
		for (int x = 0; x < 22; x++)
		{
			_longs[x] = in.readInt();
		}
	}

	public void setLong(int index, int value)
	{
		_longs[index] = value;
	}

	int getSize()
	{
		// 22 ints of four bytes plus the count come to 90 bytes, matching what write emits.
		return (_longs.length * 4) + 2;
	}

	void write(LittleEndianOutput out) throws IOException
	{
		out.writeShort((short) _longs.length);
		for (int x = 0; x < _longs.length; x++)
		{
			out.writeInt(_longs[x]);
		}
	}
}
