package com.lanrobex.office.powerpoint;

/**
 * Picture type 4 of the picture stream: a metafile picture (Pict), stored deflated.
 */
public class PictPicture extends PictureData {

	public PictPicture() {
		type = 4;
	}

	@Override
	public int getSize() {
		return getBytes().length;
	}

	@Override
	public byte[] getBytes() {
		return metafileBytes();
	}
}
