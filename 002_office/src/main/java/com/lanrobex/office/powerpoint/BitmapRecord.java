package com.lanrobex.office.powerpoint;

/**
 * Represents a BMP picture contained in a PPT file
 */
public class BitmapRecord extends AbstractStrippedRecord
{
	public int getSize()
	{
		return 7;
	}

	public byte[] getBytes()
	{
		return addBitmapHeader(super.getBytes());
	}

	/**
	 * Prepends a BMP file header to the given data
	 *
	 * @param data the bitmap data without file header
	 * @return the data with the BMP file header in front
	 */
	public static byte[] addBitmapHeader(byte[] data)
	{
		byte[] unblippedData = new byte[8 + 6];
		LittleEndianReader.writeInt(unblippedData, 0, 0x4d42);
		int bpStart = LittleEndianReader.readInt(data, 8 + 12);
		int bmpSize = data.length + 8 + 6;
		LittleEndianReader.writeInt(unblippedData, 2, bmpSize);
		LittleEndianReader.writeInt(unblippedData, 6, 0);
		LittleEndianReader.writeInt(unblippedData, 10, bmpSize - bpStart);
		byte[] unstripped = new byte[unblippedData.length + data.length];
		System.arraycopy(unblippedData, 0, unstripped, 0, unblippedData.length);
		System.arraycopy(data, 0, unstripped, unblippedData.length, data.length);
		return unstripped;
	}
}
