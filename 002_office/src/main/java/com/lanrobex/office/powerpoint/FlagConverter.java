package com.lanrobex.office.powerpoint;

/**
 * The slide size kind that the document atom stores as a number.
 */
public class FlagConverter {

	/** 0 on-screen show, 1 letter, 2 A4, 3 35mm slides, 4 overhead, 5 banner, else custom. */
	public static PaperSize toEnum(int sizeType) {
		switch (sizeType) {
		case 0:
			return PaperSize.SCREEN;
		case 1:
			return PaperSize.LETTER;
		case 2:
			return PaperSize.A4;
		case 3:
			return PaperSize.THIRTY_FIVE_MM;
		case 4:
			return PaperSize.OVERHEAD;
		case 5:
			return PaperSize.BANNER;
		default:
			return PaperSize.CUSTOM;
		}
	}
}
