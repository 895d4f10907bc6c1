package com.lanrobex.office.eio.hssf.usermodel;

import com.lanrobex.office.eio.hssf.model.Record;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.util.HSSFColor;

/**
 * A cell format of the workbook, backed by POI's style. A style made by createCellStyle remembers
 * which properties were set on it: applied to a cell, only those replace the cell's own format
 * (see derive), so a font change keeps the cell's fill, borders and number format.
 */
public class CellStyle implements Record {
	static final int FONT = 1, FILL = 2, FORMAT = 4, ALIGNMENT = 8, BORDERS = 16;

	final PictureTable workbook;
	final HSSFCellStyle style;
	/** The properties set since creation; 0 for a style read from a cell. */
	int changed;
	/** The styles derived from this one, by the index of the cell style they start from. */
	private final Map<Short, CellStyle> derived = new HashMap<Short, CellStyle>();

	CellStyle(PictureTable workbook, HSSFCellStyle style) {
		this.workbook = workbook;
		this.style = style;
	}

	public short getIndex() {
		return style.getIndex();
	}

	public short getDataFormat() {
		return style.getDataFormat();
	}

	public void setDataFormat(short format) {
		style.setDataFormat(format);
		changed |= FORMAT;
		derived.clear();
	}

	public void setApplyFormat(boolean apply) {
		setFormatModified(apply);
	}

	public void setFormatModified(boolean modified) {
		changed = modified ? changed | FORMAT : changed & ~FORMAT;
		derived.clear();
	}

	public void setFont(Font font) {
		style.setFont(font.font);
		changed |= FONT;
		derived.clear();
	}

	public void setFontModified(boolean modified) {
		changed = modified ? changed | FONT : changed & ~FONT;
		derived.clear();
	}

	public void setFontChanged(boolean modified) {
		setFontModified(modified);
	}

	public void setFillPattern(short pattern) {
		style.setFillPattern(pattern);
		changed |= FILL;
		derived.clear();
	}

	/** A solid fill of the given colour; the automatic colour 64 clears the fill. */
	public void setFillColor(short color) {
		style.setFillPattern(color == HSSFColor.AUTOMATIC.index ? HSSFCellStyle.NO_FILL : HSSFCellStyle.SOLID_FOREGROUND);
		style.setFillForegroundColor(color);
		changed |= FILL;
		derived.clear();
	}

	public void setFillForegroundColor(short color) {
		style.setFillForegroundColor(color);
		changed |= FILL;
		derived.clear();
	}

	public void setFillBackgroundColor(short color) {
		style.setFillBackgroundColor(color);
		changed |= FILL;
		derived.clear();
	}

	public void setFillModified(boolean modified) {
		changed = modified ? changed | FILL : changed & ~FILL;
		derived.clear();
	}

	public void setFillChanged(boolean modified) {
		setFillModified(modified);
	}

	public void setModified(boolean modified) {
		changed = modified ? FONT | FILL | FORMAT | ALIGNMENT | BORDERS : 0;
		derived.clear();
	}

	public void setAlignment(short align) {
		style.setAlignment(align);
		changed |= ALIGNMENT;
		derived.clear();
	}

	public void setVerticalAlignment(short align) {
		style.setVerticalAlignment(align);
		changed |= ALIGNMENT;
		derived.clear();
	}

	public void setIndention(short indent) {
		style.setIndention(indent);
		changed |= ALIGNMENT;
		derived.clear();
	}

	public void setWrapText(boolean wrap) {
		style.setWrapText(wrap);
		changed |= ALIGNMENT;
		derived.clear();
	}

	public void setBorderTop(short border) {
		style.setBorderTop(border);
		changed |= BORDERS;
		derived.clear();
	}

	public void setBorderBottom(short border) {
		style.setBorderBottom(border);
		changed |= BORDERS;
		derived.clear();
	}

	public void setBorderLeft(short border) {
		style.setBorderLeft(border);
		changed |= BORDERS;
		derived.clear();
	}

	public void setBorderRight(short border) {
		style.setBorderRight(border);
		changed |= BORDERS;
		derived.clear();
	}

	public void setTopBorderColor(short color) {
		style.setTopBorderColor(color);
		changed |= BORDERS;
		derived.clear();
	}

	public void setBottomBorderColor(short color) {
		style.setBottomBorderColor(color);
		changed |= BORDERS;
		derived.clear();
	}

	public void setLeftBorderColor(short color) {
		style.setLeftBorderColor(color);
		changed |= BORDERS;
		derived.clear();
	}

	public void setRightBorderColor(short color) {
		style.setRightBorderColor(color);
		changed |= BORDERS;
		derived.clear();
	}

	/**
	 * The style a cell with the style base gets when this one is applied: base itself when
	 * nothing was set, this style when everything was or the cell has none, otherwise a copy of
	 * base with the set properties taken from this style (made once per base).
	 */
	CellStyle derive(CellStyle base) {
		if (changed == 0)
			return base;
		if (base == null || base == this || changed == (FONT | FILL | FORMAT | ALIGNMENT | BORDERS))
			return this;
		CellStyle result = derived.get(base.getIndex());
		if (result == null) {
			result = new DerivedCellStyle(workbook, workbook.book.createCellStyle());
			HSSFCellStyle s = result.style;
			s.cloneStyleFrom(base.style);
			if ((changed & FONT) != 0)
				s.setFont(workbook.book.getFontAt(style.getFontIndex()));
			if ((changed & FILL) != 0) {
				s.setFillPattern(style.getFillPattern());
				s.setFillForegroundColor(style.getFillForegroundColor());
				s.setFillBackgroundColor(style.getFillBackgroundColor());
			}
			if ((changed & FORMAT) != 0)
				s.setDataFormat(style.getDataFormat());
			if ((changed & ALIGNMENT) != 0) {
				s.setAlignment(style.getAlignment());
				s.setVerticalAlignment(style.getVerticalAlignment());
				s.setIndention(style.getIndention());
				s.setWrapText(style.getWrapText());
			}
			if ((changed & BORDERS) != 0) {
				s.setBorderTop(style.getBorderTop());
				s.setBorderBottom(style.getBorderBottom());
				s.setBorderLeft(style.getBorderLeft());
				s.setBorderRight(style.getBorderRight());
				s.setTopBorderColor(style.getTopBorderColor());
				s.setBottomBorderColor(style.getBottomBorderColor());
				s.setLeftBorderColor(style.getLeftBorderColor());
				s.setRightBorderColor(style.getRightBorderColor());
			}
			result.changed = 0;
			derived.put(base.getIndex(), result);
		}
		return result;
	}
}
