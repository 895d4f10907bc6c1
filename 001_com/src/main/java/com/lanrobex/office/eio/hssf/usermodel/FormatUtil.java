/*
 * Reads the alignment, fill, border, diagonal, font and number format of a CellStyle through
 * static calls, none of which change the style. Each call maps a null style to a fixed default
 * instead of throwing, so a caller may pass the style of a cell that has none. Most values come
 * straight from the wrapped POI style; the diagonal values come from the style's extended format
 * record, fetched through its workbook.
 */
package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.record.ExtendedFormatRecord;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;

/**
 * Reads the properties of a cell format. A missing format (null) reads as the workbook default:
 * no fill, no borders, general alignment and number format.
 */
public final class FormatUtil {
	private FormatUtil() {
	}

	public static short getAlignment(CellStyle style) {
		return style == null ? 0 : style.style.getAlignment();
	}

	/**
	 * Unlike the other alignment and border reads, a null style gives 2 here, not 0.
	 */
	public static short getVerticalAlignment(CellStyle style) {
		return style == null ? 2 : style.style.getVerticalAlignment();
	}

	public static short getIndention(CellStyle style) {
		return style == null ? 0 : style.style.getIndention();
	}

	/**
	 * Gives the same value as getIndention, widened to int.
	 */
	public static int getIndent(CellStyle style) {
		return getIndention(style);
	}

	public static boolean isWrapText(CellStyle style) {
		return style != null && style.style.getWrapText();
	}

	public static short getFillPattern(CellStyle style) {
		return style == null ? 0 : style.style.getFillPattern();
	}

	/**
	 * 64 is the automatic colour index (see CellStyle.setFillColor); every colour read of a null
	 * style gives it.
	 */
	public static short getFillForegroundColor(CellStyle style) {
		return style == null ? 64 : style.style.getFillForegroundColor();
	}

	public static short getFillBackgroundColor(CellStyle style) {
		return style == null ? 64 : style.style.getFillBackgroundColor();
	}

	public static short getBorderTop(CellStyle style) {
		return style == null ? 0 : style.style.getBorderTop();
	}

	public static short getBorderBottom(CellStyle style) {
		return style == null ? 0 : style.style.getBorderBottom();
	}

	public static short getBorderLeft(CellStyle style) {
		return style == null ? 0 : style.style.getBorderLeft();
	}

	public static short getBorderRight(CellStyle style) {
		return style == null ? 0 : style.style.getBorderRight();
	}

	public static short getTopBorderColor(CellStyle style) {
		return style == null ? 64 : style.style.getTopBorderColor();
	}

	public static short getBottomBorderColor(CellStyle style) {
		return style == null ? 64 : style.style.getBottomBorderColor();
	}

	public static short getLeftBorderColor(CellStyle style) {
		return style == null ? 64 : style.style.getLeftBorderColor();
	}

	public static short getRightBorderColor(CellStyle style) {
		return style == null ? 64 : style.style.getRightBorderColor();
	}

	/**
	 * Null for a null style, so the diagonal reads below fall back to their defaults; otherwise
	 * the extended format record of the style in its own workbook.
	 */
	private static ExtendedFormatRecord record(CellStyle style) {
		return style == null ? null : HSSFStyleGetter.getExtendedFormat(style.style, style.workbook.book);
	}

	/** The line style of the diagonal borders. */
	public static short getBorderDiagonal(CellStyle style) {
		ExtendedFormatRecord r = record(style);
		return r == null ? 0 : r.getAdtlDiagLineStyle();
	}

	public static short getDiagonalBorderColor(CellStyle style) {
		ExtendedFormatRecord r = record(style);
		return r == null ? 64 : r.getAdtlDiag();
	}

	/** Bit 1: top-left to bottom-right, bit 2: bottom-left to top-right. */
	public static short getDiagonalFlags(CellStyle style) {
		ExtendedFormatRecord r = record(style);
		return r == null ? 0 : r.getDiag();
	}

	/**
	 * Needs the workbook even for a null style, which takes font 0; a null workbook throws.
	 */
	public static Font getFont(CellStyle style, PictureTable workbook) {
		return workbook.getFontAt(style == null ? 0 : style.style.getFontIndex());
	}

	/**
	 * A null style reads as "General"; otherwise this is the pattern POI holds for the style's
	 * format index.
	 */
	public static String getDataFormatString(CellStyle style) {
		return style == null ? "General" : style.style.getDataFormatString();
	}

	/**
	 * Gives the same text as getDataFormatString.
	 */
	public static String getFormatPattern(CellStyle style) {
		return getDataFormatString(style);
	}
}
