/*
 * Holds a fixed block of 14 shorts addressed by the SHORT_n indices and stored as a 16-bit count
 * followed by the values; initDefaults sets five slots.
 */
package com.lanrobex.office.word.convert.doc.model;

import com.lanrobex.io.LittleEndianOutput;
import com.lanrobex.office.word.convert.doc.LittleEndianInput;

import java.io.IOException;
import java.io.Serializable;

public class FIBShortHandler implements Serializable
{
	private static final long serialVersionUID = -7154564168574361508L;
	public static final int SHORT_13 = 13;
	public static final int SHORT_0 = 0;
	public static final int SHORT_2 = 2;
	public static final int SHORT_1 = 1;
	public static final int SHORT_3 = 3;
	static final int SHORT_32 = 32;
	short[] _shorts = new short[14];

	public FIBShortHandler()
	{
	}

	public short getShort(int index)
	{
		return _shorts[index];
	}

	public void initDefaults()
	{
		_shorts[SHORT_0] = 27234;
		_shorts[SHORT_1] = 27234;
		_shorts[SHORT_2] = 20593;
		_shorts[SHORT_3] = 20593;
		_shorts[SHORT_13] = 1033;
	}

	public void readShorts(LittleEndianInput in) throws IOException
	{
		int count = in.readShort();
		// Any stored count other than 14 raises AssertionError before any value is read.
		if (count != 14)
			throw new AssertionError();
		for (int x = 0; x < 14; x++)
		{
			_shorts[x] = in.readShort();
		}
	}

	int getSize()
	{
		// 14 shorts of two bytes plus the count come to 30 bytes, matching what write emits.
		return (_shorts.length * 2) + 2;
	}

	void write(LittleEndianOutput out) throws IOException
	{
		out.writeShort((short) _shorts.length);
		for (int x = 0; x < _shorts.length; x++)
		{
			out.writeShort(_shorts[x]);
		}
	}
}
