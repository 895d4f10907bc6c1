package com.lanrobex.office.powerpoint;

/**
 * Picture type 2 of the picture stream: a metafile picture (Emf), stored deflated.
 */
public class EmfPicture extends PictureData {

	public EmfPicture() {
		type = 2;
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
