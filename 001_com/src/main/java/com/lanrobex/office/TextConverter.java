package com.lanrobex.office;

/**
 * Turns the text of a list bullet, written for a symbol font, into characters that a Unicode font
 * shows.
 */
public class TextConverter {

	/** Symbol and Wingdings bullets in font code order, with the Unicode character each shows. */
	private static final char[][] SYMBOL_BULLETS = { { 0xB7, '\u2022' } };
	private static final char[][] WINGDINGS_BULLETS = { { 0x71, '\u274F' }, { 0x76, '\u2756' },
			{ 0xA7, '\u25AA' }, { 0xA8, '\u25FB' }, { 0xD8, '\u27A2' }, { 0xFC, '\u2713' } };

	/**
	 * Characters of the private-use area that symbol fonts map to (U+F020 to U+F0FF) are brought
	 * back to their font code first. A code that the font's table lacks stays as it is.
	 */
	public static String convert(String text, String fontName) {
		if (text == null) {
			return null;
		}
		char[][] table = null;
		if (fontName != null) {
			if (fontName.equalsIgnoreCase("Symbol")) {
				table = SYMBOL_BULLETS;
			} else if (fontName.toLowerCase().startsWith("wingdings")) {
				table = WINGDINGS_BULLETS;
			}
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= 0xF020 && c <= 0xF0FF) {
				c -= 0xF000;
			}
			if (table != null) {
				for (char[] entry : table) {
					if (entry[0] == c) {
						c = entry[1];
						break;
					}
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}
}
