package com.lanrobex.office.powerpoint;

/**
 * MIME type of a picture by its blip type (the instance of a blip record).
 */
public final class BlipMimeTypes {

	private BlipMimeTypes() {
	}

	/** An unknown blip type gives "". */
	public static String getMimeType(int format) {
		switch (format) {
		case 2:
			return "image/x-emf";
		case 3:
			return "image/x-wmf";
		case 4:
			return "image/pict";
		case 5:
		case 0x12:
			return "image/jpeg";
		case 6:
			return "image/png";
		case 7:
			return "image/dib";
		case 0x11:
			return "image/tiff";
		default:
			return "";
		}
	}
}
