package com.lanrobex.office.util.text;

/**
 * Character classes shared by the text counters and input filters.
 */
public class CharUtils {

	private CharUtils() {
	}

	/**
	 * True for characters that stand for no visible text: format characters (zero-width spaces
	 * and joiners, direction marks, the byte order mark), the private-use marks the document
	 * model puts in place of objects, and control characters other than tab, line and page
	 * breaks.
	 */
	public static boolean isIgnorable(char ch) {
		int type = Character.getType(ch);
		if (type == Character.FORMAT || type == Character.PRIVATE_USE) {
			return true;
		}
		return Character.isISOControl(ch) && (ch < 0x0009 || ch > 0x000d) && ch != 0x0085;
	}
}
