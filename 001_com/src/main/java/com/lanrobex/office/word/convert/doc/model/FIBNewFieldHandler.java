/*
 * Holds a variable-length list of shorts, read from or written to a little-endian stream as a
 * 16-bit count followed by the values. Its length comes from the stream or, for a blank list, from
 * the Word version.
 */
package com.lanrobex.office.word.convert.doc.model;

import com.lanrobex.io.LittleEndianOutput;
import com.lanrobex.office.word.convert.doc.LittleEndianInput;
import com.lanrobex.office.word.convert.doc.types.FIBAbstractType;

import java.io.IOException;
import java.io.Serializable;

public class FIBNewFieldHandler implements Serializable
{
	private static final long serialVersionUID = -2677000239337637813L;
	short[] _newFields;

	public FIBNewFieldHandler(LittleEndianInput in) throws IOException
	{
		int count = in.readShort();
		_newFields = new short[count];
		for (int x = 0; x < count; x++)
		{
			_newFields[x] = in.readShort();
		}
	}

	public FIBNewFieldHandler(FIBAbstractType.WordVersion version)
	{
		// word97 gets an empty list, word2000 and word2003 two entries and word2007 eight; any
		// other version leaves the array null.
		if (version == FIBAbstractType.WordVersion.word97)
		{
			_newFields = new short[0];
		}
		else if (version == FIBAbstractType.WordVersion.word2000)
		{
			_newFields = new short[2];
		}
		else if (version == FIBAbstractType.WordVersion.word2003)
		{
			_newFields = new short[2];
		}
		else if (version == FIBAbstractType.WordVersion.word2007)
		{
			_newFields = new short[8];
		}
	}

	public int getCount()
	{
		return _newFields.length;
	}

	public short getNewField(int index)
	{
		return _newFields[index];
	}

	/**
	 * Writes slot 0, so it needs at least one entry and throws on the empty word97 list.
	 */
	public void setDefault()
	{
		_newFields[0] = 0x10c;
	}

	public void setNewField(int index, short value)
	{
		_newFields[index] = value;
	}

	void write(LittleEndianOutput out) throws IOException
	{
		out.writeShort((short) _newFields.length);
		for (int x = 0; x < _newFields.length; x++)
		{
			out.writeShort(_newFields[x]);
		}
	}
}
