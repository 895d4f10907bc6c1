package com.lanrobex.office.eio.hssf.model;

import org.apache.poi.hssf.record.ExtendedFormatRecord;

/**
 * A cell format (XF record) of a workbook as the .xlsx writer reads it, handing on to POI's
 * record. Border and fill colours are palette indexes; border styles are POI's border codes.
 */
public class CellFormat {
	private final ExtendedFormatRecord xf;

	public CellFormat(ExtendedFormatRecord xf) {
		this.xf = xf;
	}

	public short getFontIndex() {
		return xf.getFontIndex();
	}

	public short getFormatIndex() {
		return xf.getFormatIndex();
	}

	public short getFillPattern() {
		return xf.getAdtlFillPattern();
	}

	public short getFgColorIndex() {
		return xf.getFillForeground();
	}

	public short getBgColorIndex() {
		return xf.getFillBackground();
	}

	public short getTopBorder() {
		return xf.getTopBorderPaletteIdx();
	}

	public short getBottomBorder() {
		return xf.getBottomBorderPaletteIdx();
	}

	public short getLeftBorder() {
		return xf.getLeftBorderPaletteIdx();
	}

	public short getRightBorder() {
		return xf.getRightBorderPaletteIdx();
	}

	public short getDiagonalBorderIndex() {
		return xf.getAdtlDiag();
	}

	public short getTopBorderStyle() {
		return xf.getBorderTop();
	}

	public short getBottomBorderStyle() {
		return xf.getBorderBottom();
	}

	public short getLeftBorderStyle() {
		return xf.getBorderLeft();
	}

	public short getRightBorderStyle() {
		return xf.getBorderRight();
	}

	public short getDiagonalLineStyle() {
		return xf.getAdtlDiagLineStyle();
	}

	/** 1 down, 2 up, 3 both. */
	public short getDiagonalDirection() {
		return xf.getDiag();
	}

	public short getHorizontalAlignment() {
		return xf.getAlignment();
	}

	public short getVerticalAlignment() {
		return xf.getVerticalAlignment();
	}

	public boolean isWrapText() {
		return xf.getWrapText();
	}

	// The "not parent" flags of an XF tell which of its attribute groups it sets itself.

	public boolean isApplyNumberFormat() {
		return xf.isIndentNotParentFormat();
	}

	public boolean isApplyFont() {
		return xf.isIndentNotParentFont();
	}

	public boolean isApplyAlignment() {
		return xf.isIndentNotParentAlignment();
	}

	public boolean isApplyBorder() {
		return xf.isIndentNotParentBorder();
	}

	public boolean isApplyFill() {
		return xf.isIndentNotParentPattern();
	}
}
