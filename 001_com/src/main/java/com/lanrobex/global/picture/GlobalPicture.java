/*
 * Mutable holder for one picture's raw bytes, format code and index; PictureService reads the
 * bytes and format code to decode it.
 */
package com.lanrobex.global.picture;

public class GlobalPicture {
	protected byte[] imgdata = null;
	
	/**
	 * Left at 0, this matches no format PictureService decodes, so the bitmap comes back null.
	 */
	protected int suffix = 0;
	
	protected int picIndex =0;
		
	public int getPicIndex() {
		return picIndex;
	}

	public void setPicIndex(int picIndex) {
		this.picIndex = picIndex;
	}

	public byte[] getImgdata() {
		return imgdata;
	}
	public void setImgdata(byte[] imgdata) {
		this.imgdata = imgdata;
	}
	public int getSuffix() {
		return suffix;
	}
	public void setSuffix(int suffix) {
		this.suffix = suffix;
	}
}
