package com.lanrobex.office.wio.util;

import com.lanrobex.office.FontTextConverter;
import com.lanrobex.office.wio.docmodel.DocumentContext;
import com.lanrobex.office.wio.docmodel.properties.ElementProperties;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.docmodel.properties.ListProperties;
import com.lanrobex.office.wio.docmodel.properties.ParagraphContext;
import com.lanrobex.office.wio.docmodel.properties.ParagraphProperties;
import com.lanrobex.office.wio.docmodel.properties.ResolvedCharProperties;
import com.lanrobex.office.wio.docmodel.properties.StringProperty;

/**
 * Utility methods for list numbering and other types of automatic number formatting.
 */
public class NumberingFormatter {
	/**
	 * Constructs the element containing the properties describing the list.
	 */
	public static ElementProperties createListProperties(int listLevel) {
		ListProperties result = new ListProperties();
		// Property 800 holds the list level.
		result.setProperty(800, IntProperty.valueOf(listLevel));
		return result;
	}

	/**
	 * If the list level is specified in the properties, returns it's value. Otherwise returns the passed value.
	 */
	public static int resolveListLevel(DocumentContext sd, int listLevel) {
		// If property 800 is absent, the passed level is returned unchanged.
		IntProperty p = (IntProperty) sd.getListProperties(listLevel).getProperty(800);
		if (p != null) {
			listLevel = p.getValue();
		}
		return listLevel;
	}

	/**
	 * Constructs the label of a list item. 
	 * String is constructed on the basis of the numbering text 
	 * by replacing placeholders for current and lower levels with the numbers 
	 * found in values at appropriate positions.
	 * @param sd - the structure document
	 * @param values - array, where the numbers on all levels are found
	 * @param paragraphContext
	 * @return
	 */
	public static String formatListLabel(DocumentContext sd, int values[], ParagraphContext paragraphContext) {
		String result;
		ResolvedCharProperties listProps = paragraphContext.getNumberingProperties();
		if(listProps == null)
			result = " ";
		else {
			int numbering = listProps.getNumberingLevel();
			StringProperty text = listProps.getNumberingText();
			// values holds one number per level down to the current one, so the current level is
			// values[length - 1].
			int listLevel = values.length;
			if (text != null) {
				// For numbering 23 the text goes through font conversion and no placeholders are
				// replaced.
				if (numbering == 23) {
					String fontName = listProps.getFontName();
					result = FontTextConverter.convert(text.getValue(), fontName);					
				} else {
					result = text.getValue();
					for (int i = 0; i <= 8; i++) {
						// %1 to %9 map to values[0] to values[8]. Placeholders deeper than the
						// current level become empty strings.
						String p = "%" + Integer.toString(i + 1);
						if (result.contains(p)) {
							String value;
							if (i >= listLevel - 1) {
								if (i != listLevel - 1) { //can not instantiate this level because it's not initialized yet
									value = "";
								} else {
									value = formatNumber(values[i], numbering);
								}
							} else {
								// Property 902 holds the number format of level i.
								int levelNumbering = listProps.getLevelFirstLine(i);
								value = formatNumber(values[i], levelNumbering);
							}
							result = result.replaceAll(p, value);
						}
					}
				}
			} else {
				// With no numbering text, the label is just the current level's number.
				result = formatNumber(values[listLevel - 1], numbering);
			}
		}
		return result;
	}

	private static String formatNumber(int value, int numbering) {
		String result;
		switch (numbering) {
		case 3:
			result = toUpperLetters(value);
			break;
		case 4:
			result = toLowerLetters(value);
			break;
		case 1:
			result = RomanNumerals.format(value).toUpperCase();
			break;
		case 2:
			result = RomanNumerals.format(value);
			break;
		case 23:
			result = "\ufffd";
			break;
		default:
			result = Integer.toString(value);
		}
		return result;
	}

	/**
	 * Creates paragraph properties with the list level and, if it is not negative, the page start.
	 */
	public static ParagraphProperties createParagraphProperties(int level, int pageStart) {
		ParagraphProperties properties = new ParagraphProperties();
		// 209 holds the level. 210 is set only for a non-negative page start, so -1 leaves it
		// absent.
		properties.setProperty(209, IntProperty.valueOf(level));
		if (pageStart >= 0) {
			properties.setProperty(210, IntProperty.valueOf(pageStart));
		}
		return properties;
	}

	/**
	 * Letters count in bijective base 26: 1 gives a, 26 gives z, 27 gives aa, 52 gives az. Values
	 * below 1 give a.
	 */
	private static String toLowerLetters(int value) {
		if (value < 1) {
			value = 1;
		}
		value--;
		if ((value < 26)) {
			return Character.toString((char) ('a' + value));
		}
		StringBuilder buffer = new StringBuilder();
		while (true) {
			char primary = (char)('a' + value % 26);
			buffer.insert(0, primary);
			value = value / 26 - 1;
			if (value < 0)
				break;
		}
		return buffer.toString();
	}

	/**
	 * Same scheme as toLowerLetters, in capitals: 28 gives AB.
	 */
	private static String toUpperLetters(int value) {
		if (value < 1) {
			value = 1;
		}
		value--;
		if ((value < 26)) {
			return Character.toString((char) ('A' + value));
		}
		StringBuilder buffer = new StringBuilder();
		while (true) {
			char primary = (char)('A' + value % 26);
			buffer.insert(0, primary);
			value = value / 26 - 1;
			if (value < 0)
				break;
		}
		return buffer.toString();
	}
	
}
