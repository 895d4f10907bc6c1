package com.lanrobex.edit.word07.util;

/**
 * The character style of a run or of a named style: bold, italic, underlined, colour, font name
 * and size (in half-points, as w:sz gives it; null for the default).
 */
public class Style {
	private boolean bold;
	private boolean italic;
	private boolean underlined;
	private int color;
	private String fontName;
	private Integer fontSize;

	public Style(boolean bold, boolean italic, boolean underlined, int color, String fontName,
			Integer fontSize) {
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.color = color;
		this.fontName = fontName;
		this.fontSize = fontSize;
	}

	/** A copy, which a run then changes with its own properties. */
	public Style(Style other) {
		this(other.bold, other.italic, other.underlined, other.color, other.fontName,
				other.fontSize);
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderlined() {
		return underlined;
	}

	public void setUnderlined(boolean underlined) {
		this.underlined = underlined;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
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
}
