package org.apache.poi.hssf.usermodel;

import org.apache.poi.hssf.record.ExtendedFormatRecord;

/**
 * Reads cell style properties that POI keeps to its own package, for the spreadsheet editor. It
 * sits in POI's package only for that access and holds no copy of POI code.
 */
public final class HSSFStyleGetter {
	private HSSFStyleGetter() {
	}

	/** The workbook's extended format record behind a style. */
	public static ExtendedFormatRecord getExtendedFormat(HSSFCellStyle style, HSSFWorkbook workbook) {
		return workbook.getWorkbook().getExFormatAt(style.getIndex());
	}

	public static short getAlignment(HSSFCellStyle style) {
		return style == null ? 0 : style.getAlignment();
	}

	public static short getVerticalAlignment(HSSFCellStyle style) {
		return style == null ? HSSFCellStyle.VERTICAL_BOTTOM : style.getVerticalAlignment();
	}

	public static short getIndention(HSSFCellStyle style) {
		return style == null ? 0 : style.getIndention();
	}

	public static short getFillPattern(HSSFCellStyle style) {
		return style == null ? 0 : style.getFillPattern();
	}

	public static HSSFFont getFont(HSSFCellStyle style, HSSFWorkbook workbook) {
		return workbook.getFontAt(style == null ? 0 : style.getFontIndex());
	}
}
