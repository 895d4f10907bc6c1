package com.lanrobex.office.powerpoint;

/**
 * Picture type 5 of the picture stream: a bitmap picture (Jpeg).
 */
public class JpegPicture extends PictureData {

	public JpegPicture() {
		type = 5;
	}

	@Override
	public int getSize() {
		return getBytes().length;
	}

	@Override
	public byte[] getBytes() {
		return bitmapBytes();
	}
}
