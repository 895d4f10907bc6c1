/*
 * Holds two-byte record type prefixes and helpers that read a size from a record header and copy
 * one fixed-size element out of the record.
 */
package com.lanrobex.office.powerpoint;

/**
 * Byte prefixes defining record types.
 */
public class RecordPrefixes
{
	public static final byte[] PREFIX_40=new byte[] {0,0x40},
			PREFIX_AC=new byte[] {0,(byte) 0xAC},
			PREFIX_01_00=new byte[] {1,0},
			PREFIX_01_20=new byte[] {1,0x20},
			PREFIX_AD=new byte[] {0,(byte) 0xAD},
			PREFIX_B3=new byte[] {0,(byte) 0xB3},
			PREFIX_01_60=new byte[] {1,0x60},
			PREFIX_80=new byte[] {0,(byte) 0x80},
			PREFIX_AF=new byte[] {0,(byte) 0xAF},
			PREFIX_AE=new byte[] {0,(byte) 0xAE},
			PREFIX_01_01=new byte[]{1,1},
			PREFIX_03_A2=new byte[] {3,(byte) 0xA2},
			PREFIX_AA=new byte[] {0,(byte) 0xAA},
			PREFIX_AB=new byte[] {0,(byte) 0xAB};

	public static byte[] extractRecord(int i, byte[] data)
	{
		// The decoded header word is used as the size of each element; element i starts at 6 +
		// i*len, so with len 4, element 2 begins at byte 14.
		int len=readCount(data);
		byte[] ret=new byte[len];
		System.arraycopy(data, 6+i*len, ret, 0, ret.length);
		return ret;
	}
	public static short readHeaderWord(byte[] data)
	{
		// The header word is the little-endian short at offset 4.
		return LittleEndianReader.readShort(data, 4);
	}
	/**
	 * A negative count is stored shifted left by two bits.
	 */
	public static int decodeCount(short cnt)
	{
		// For -16 the result is 16>>2 = 4; non-negative values pass through unchanged.
		return cnt<0 ? (short) (-cnt>>2) : cnt;
	}
	public static int readCount(byte[] data)
	{
		return decodeCount(readHeaderWord(data));
	}

}
