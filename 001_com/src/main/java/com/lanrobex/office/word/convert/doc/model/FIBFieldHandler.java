/*
 * Holds a table of int pairs, an offset and a length per field number, and reads and writes it as
 * a 16-bit pair count followed by the pairs. A table comes either from an input stream or as a
 * zeroed table sized by Word version. Callers then read or set entries by the FIELD_n numbers,
 * whose values equal their own indices. getSize gives the byte length that write produces.
 */
package com.lanrobex.office.word.convert.doc.model;

import com.lanrobex.io.LittleEndianOutput;
import com.lanrobex.office.word.convert.doc.LittleEndianInput;
import com.lanrobex.office.word.convert.doc.types.FIBAbstractType;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

public class FIBFieldHandler implements Serializable
{
	private static final long serialVersionUID = -3306474548861570628L;
	/**
	 * Each FIELD_n constant is a field index: getFieldOffset(FIELD_12) reads _fields[24] and
	 * getFieldLength(FIELD_12) reads _fields[25].
	 */
	public static final int FIELD_35		= 35;
	public static final int	FIELD_68		= 68;
	public static final int	FIELD_66		= 66;
	public static final int	FIELD_64		= 64;
	public static final int	FIELD_33		= 33;
	public static final int	FIELD_24		= 24;
	public static final int	FIELD_50		= 50;
	public static final int	FIELD_77		= 77;
	public static final int	FIELD_31		= 31;
	public static final int	FIELD_45		= 45;
	public static final int	FIELD_36		= 36;
	public static final int	FIELD_87		= 87;
	public static final int	FIELD_67		= 67;
	public static final int	FIELD_65		= 65;
	public static final int	FIELD_63		= 63;
	public static final int	FIELD_89		= 89;
	public static final int	FIELD_39		= 39;

	public static final int FIELD_4 = 4;
	public static final int FIELD_5 = 5;

	public static final int FIELD_42		= 42;
	public static final int FIELD_43		= 43;
	public static final int	FIELD_22		= 22;
	public static final int	FIELD_23		= 23;

	public static final int	FIELD_12		= 12;
	public static final int FIELD_86		= 86;
	public static final int FIELD_13 = 13;
	public static final int FIELD_38 = 38;
	public static final int FIELD_46 = 46;
	public static final int FIELD_47 = 47;
	public static final int FIELD_19 = 19;
	public static final int FIELD_48 = 48;
	public static final int FIELD_18 = 18;
	public static final int FIELD_17 = 17;
	public static final int FIELD_59		= 59;
	public static final int FIELD_20		= 20;
	public static final int FIELD_16		= 16;
	public static final int FIELD_57		= 57;
	public static final int FIELD_2 = 2;
	public static final int FIELD_3 = 3;
	public static final int FIELD_10 = 10;
	public static final int FIELD_90 = 90;
	public static final int FIELD_11 = 11;
	public static final int FIELD_58		= 58;
	public static final int FIELD_73		= 73;
	public static final int FIELD_88		= 88;
	public static final int FIELD_7 = 7;
	public static final int FIELD_49 = 49;
	public static final int FIELD_34 = 34;
	public static final int FIELD_8 = 8;
	public static final int FIELD_14 = 14;
	public static final int FIELD_6 = 6;
	public static final int FIELD_55 = 55;
	public static final int FIELD_93		= 93;
	public static final int FIELD_75		= 75;
	
	public static final int FIELD_76		= 76;
	public static final int FIELD_56		= 56;
	public static final int FIELD_54		= 54;
	public static final int FIELD_25		= 25;
	public static final int FIELD_85		= 85;
	public static final int FIELD_41 = 41;
	public static final int FIELD_40		= 40;
	public static final int FIELD_81		= 81;
	public static final int FIELD_82		= 82;
	public static final int FIELD_74		= 74;
	public static final int FIELD_84		= 84;
	public static final int FIELD_44		= 44;
	public static final int FIELD_27		= 27;
	public static final int FIELD_29		= 29;
	public static final int FIELD_28		= 28;
	public static final int FIELD_78		= 78;
	public static final int FIELD_94		= 94;
	public static final int FIELD_70		= 70;
	public static final int FIELD_1			= 1;	
	public static final int FIELD_0			= 0;
	public static final int FIELD_53        = 53;
	public static final int FIELD_52        = 52;
	public static final int FIELD_32        = 32;
	public static final int FIELD_37        = 37;
	public static final int FIELD_21        = 21;
	public static final int FIELD_15        = 15;
	public static final int FIELD_69        = 69;
	public static final int FIELD_26        = 26;
	public static final int FIELD_72        = 72;
	public static final int FIELD_51        = 51;
	public static final int FIELD_92        = 92;
	public static final int FIELD_9         = 9;
	public static final int FIELD_83        = 83;
	public static final int FIELD_91        = 91;
	public static final int FIELD_71        = 71;
	public static final int FIELD_61        = 61;
	public static final int FIELD_60        = 60;
	public static final int FIELD_62        = 62;
	public static final int FIELD_80        = 80;
	public static final int FIELD_79        = 79;
	public static final int FIELD_30        = 30;
	/**
	 * Flat array of pairs: slot 2i holds the offset of field i and slot 2i+1 its length, so its
	 * length is even whenever it is non-null.
	 */
	private int[] _fields;

	public FIBFieldHandler(LittleEndianInput in) throws IOException
	{
		short nFields;

		// The count is a signed 16-bit value and counts pairs, so n pairs take 8n bytes after it;
		// a negative count makes the array allocation throw.
		nFields = in.readShort();
		_fields = new int[nFields * 2];
		for (int x = 0; x < nFields; x++)
		{
			int offset, length;
			offset = in.readInt();
			length = in.readInt();
			_fields[x * 2] = offset;
			_fields[(x * 2) + 1] = length;
		}
	}

	public FIBFieldHandler(FIBAbstractType.WordVersion version)
	{
		// Sizes by ordinal give 93, 108, 136, 164 and 183 pairs; any other ordinal leaves _fields
		// null, and every accessor then throws NullPointerException.
		switch (version.ordinal())
		{
		case 1:
			_fields = new int[186];
			break;
		case 2:
			_fields = new int[216];
			break;
		case 3:
			_fields = new int[272];
			break;
		case 4:
			_fields = new int[328];
			break;
		case 5:
			_fields = new int[366];
			break;
		default:
			break;
		}
	}

	/**
	 * Zeroes every offset and length but keeps the number of pairs.
	 */
	public void clearFields()
	{
		Arrays.fill(_fields, 0);
	}

	/**
	 * index must be below _fields.length / 2, so at most 92 for a 186-entry table, or an
	 * ArrayIndexOutOfBoundsException follows.
	 */
	public int getFieldOffset(int index)
	{
		return _fields[index * 2];
	}

	public int getFieldLength(int index)
	{
		return _fields[index * 2 + 1];
	}

	public void setDefaults()
	{
		// Slots 174 and 175 hold the offset and length of field 87 (FIELD_87); every version-sized
		// table has at least 186 slots, so both exist there.
		_fields[174] = -503197440;
		_fields[175] = 30083014;
	}

	public void setFieldOffset(int index, int offset)
	{
		_fields[index * 2] = offset;
	}

	public void setFieldLength(int index, int length)
	{
		_fields[index * 2 + 1] = length;
	}

	public int getSize()
	{
		// Four bytes per int plus the two-byte count: a 186-entry table gives 186 * 4 + 2 = 746
		// bytes.
		return _fields.length * 4 + 2;
	}

	void write(LittleEndianOutput out) throws IOException
	{
		// Writes the same layout the stream constructor reads, so a table read and then written
		// back keeps its pair count and values.
		int numFields = this._fields.length / 2;
		out.writeShort((short) numFields);
		for (int x = 0; x < numFields; x++)
		{
			out.writeInt(this._fields[x * 2]);
			out.writeInt(this._fields[(x * 2) + 1]);
		}
	}
}
