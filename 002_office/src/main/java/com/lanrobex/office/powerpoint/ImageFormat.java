package com.lanrobex.office.powerpoint;

/**
 * Maps each image format to its MIME type string, which is set once in the constructor.
 */
public enum ImageFormat {
	JPG("image/jpeg"),
	PNG("image/png"),
	WMF("image/x-wmf"),
	EMF("image/x-emf"),
	BMP("image/bmp"),
	DIB("image/dib"),
	GIF("image/gif"),	
	TIFF("image/tiff"),
	PICT("image/pict"),
	UNKNOW("");
		
	private String mimeType;
	
	private ImageFormat(String mimeType) {
		this.mimeType = mimeType;
	}
	
}
