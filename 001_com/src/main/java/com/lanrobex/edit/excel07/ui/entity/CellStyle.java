package com.lanrobex.edit.excel07.ui.entity;

/**
 * The look of a cell: alignment, colours, font and number format. A new style is the default
 * one: left and bottom aligned, 14-point "Serial" in black on white, no number format.
 */
public class CellStyle {
	/** The style of a cell that has none of its own. */
	public static final CellStyle defaultStyle = new CellStyle();

	/** 0 left, 1 centre, 2 right. */
	private int align = 0;
	/** 0 top, 1 centre, 2 bottom. */
	private int verticalAlign = 2;
	private Integer backgroundColor = 0xFFFFFFFF;
	private String fontName = "Serial";
	private Integer fontSize = 14;
	private Boolean bold = false;
	private Boolean italic = false;
	private Boolean underlined = false;
	private Boolean strikThrough = false;
	private Integer fontColor = 0xFF000000;
	private String formatCode;

	/** Scales the font with the sheet. */
	public void adjustAfterZoom(double zoom) {
		fontSize = (int) (fontSize * zoom);
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public int getVerticalAlign() {
		return verticalAlign;
	}

	public void setVerticalAlign(int verticalAlign) {
		this.verticalAlign = verticalAlign;
	}

	public Integer getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Integer backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public Integer getFontSize() {
		return fontSize;
	}

	public void setFontSize(Integer fontSize) {
		this.fontSize = fontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(Boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(Boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(Boolean underlined) {
		this.underlined = underlined;
	}

	public boolean isStrikThrough() {
		return strikThrough;
	}

	public void setStrikThrough(Boolean strikThrough) {
		this.strikThrough = strikThrough;
	}

	public Integer getFontColor() {
		return fontColor;
	}

	public void setFontColor(Integer fontColor) {
		this.fontColor = fontColor;
	}

	public String getFormatCode() {
		return formatCode;
	}

	public void setFormatCode(String formatCode) {
		this.formatCode = formatCode;
	}
}
