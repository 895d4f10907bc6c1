package com.lanrobex.office.powerpoint;

/**
 * Picture type 6 of the picture stream: a bitmap picture (Png).
 */
public class PngPicture extends PictureData {

	public PngPicture() {
		type = 6;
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
