package com.lanrobex.office.powerpoint;

/**
 * A common base class for pictures that are stored in PPT
 * with a 17 byte header that is removed when the bytes are read.
 */
public abstract class AbstractStrippedRecord extends PictureData
{
	public byte[] getBytes()
	{
		byte[] data = getData();
		byte[] choppedData = new byte[data.length - 17];
		System.arraycopy(data, 17, choppedData, 0, choppedData.length);
		return choppedData;
	}
}
