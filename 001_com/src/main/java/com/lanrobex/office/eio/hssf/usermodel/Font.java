package com.lanrobex.office.eio.hssf.usermodel;

import org.apache.poi.hssf.record.FontRecord;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFStyleGetter;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * A workbook font, handing each property on to POI's font. Sizes are in points.
 */
public class Font {
	final HSSFFont font;
	private final HSSFWorkbook book;

	Font(HSSFFont font, HSSFWorkbook book) {
		this.font = font;
		this.book = book;
	}

	/** The font's record, which holds what POI's font does not show. */
	private FontRecord record() {
		return HSSFStyleGetter.getInternalWorkbook(book).getFontRecordAt(font.getIndex());
	}

	public int getCharSet() {
		return font.getCharSet();
	}

	public int getCharset() {
		return font.getCharSet();
	}

	/** The font family: 0 any, 1 roman, 2 swiss, 3 modern, 4 script, 5 decorative. */
	public byte getFamily() {
		return record().getFamily();
	}

	public boolean isOutline() {
		return record().isMacoutlined();
	}

	public boolean isShadow() {
		return record().isMacshadowed();
	}

	/** The theme font scheme (1 major, 2 minor); an .xls font has none (0). */
	public short getScheme() {
		return 0;
	}

	public short getIndex() {
		return font.getIndex();
	}

	public String getFontName() {
		return font.getFontName();
	}

	public void setFontName(String name) {
		font.setFontName(name);
	}

	/** The height in points. */
	public short getFontHeight() {
		return font.getFontHeightInPoints();
	}

	public short getFontHeightInPoints() {
		return font.getFontHeightInPoints();
	}

	public short getFontSize() {
		return font.getFontHeightInPoints();
	}

	/** Sets the height in twips (1/20 of a point). */
	public void setFontHeight(short twips) {
		font.setFontHeight(twips);
	}

	public void setFontHeightInPoints(short points) {
		font.setFontHeightInPoints(points);
	}

	public void setFontSize(short points) {
		font.setFontHeightInPoints(points);
	}

	public short getBoldweight() {
		return font.getBoldweight();
	}

	public short getBoldWeight() {
		return font.getBoldweight();
	}

	public void setBoldweight(short weight) {
		font.setBoldweight(weight);
	}

	public void setBoldWeight(short weight) {
		font.setBoldweight(weight);
	}

	public boolean isItalic() {
		return font.getItalic();
	}

	public void setItalic(boolean italic) {
		font.setItalic(italic);
	}

	public boolean isStrikeout() {
		return font.getStrikeout();
	}

	public void setStrikeout(boolean strikeout) {
		font.setStrikeout(strikeout);
	}

	public byte getUnderline() {
		return font.getUnderline();
	}

	public void setUnderline(byte underline) {
		font.setUnderline(underline);
	}

	public short getColor() {
		return font.getColor();
	}

	public short getColorIndex() {
		return font.getColor();
	}

	public void setColor(short color) {
		font.setColor(color);
	}

	/** 0 none, 1 superscript, 2 subscript. */
	public short getTypeOffset() {
		return font.getTypeOffset();
	}
}
