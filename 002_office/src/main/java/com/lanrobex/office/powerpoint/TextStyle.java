package com.lanrobex.office.powerpoint;

/**
 * A font as AttributeValueParser.writeTextStyle writes it into font properties: its name, its
 * PANOSE bytes, its packed pitch and family, and its character set.
 */
public class TextStyle {
	public String fontName;
	public byte[] fontSize;
	public int spacing;
	public int kerning;
}
