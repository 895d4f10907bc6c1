package com.lanrobex.office.powerpoint;

/**
 * The marker that starts a list paragraph's first line: its text (the bullet character, or the
 * paragraph's number in its numbering scheme) and its width.
 */
final class ListItemMetrics {
	private ListItemMetrics() {
	}

	/**
	 * The width of the marker in pixels, measured with the bullet font that
	 * Paragraph2.fillBulletInfo has set on the metrics' text state.
	 */
	static float computeIndent(ListItemInfo info, TextMetrics2 metrics, Paragraph2 paragraph) {
		String label = getLabel(info, paragraph);
		return metrics.getTextState().measureWidth(label);
	}

	/**
	 * The marker's text: a bullet character, or the number of the paragraph's level.
	 */
	static String getLabel(ListItemInfo info, Paragraph2 paragraph) {
		Marker3 marker = paragraph.getListMarker();
		if (marker instanceof CharMarker) {
			return String.valueOf(((CharMarker) marker).getValue());
		}
		if (marker instanceof TypedIndex && info.numbering != null) {
			return formatNumber(((TypedIndex) marker).getType(), info.numbering[info.numbering.length - 1]);
		}
		return "";
	}

	/**
	 * The number in the scheme's digits and punctuation, e.g. 4 as RomanUpperCaseParenRight gives
	 * "IV)". Schemes of other scripts are written with Arabic digits.
	 */
	static String formatNumber(NumberingType type, int number) {
		String name = type.name();
		String digits;
		if (name.startsWith("AlphaLowerCase")) {
			digits = toAlpha(number, 'a');
		} else if (name.startsWith("AlphaUpperCase")) {
			digits = toAlpha(number, 'A');
		} else if (name.startsWith("RomanLowerCase")) {
			digits = toRoman(number).toLowerCase();
		} else if (name.startsWith("RomanUpperCase")) {
			digits = toRoman(number);
		} else {
			digits = String.valueOf(number);
		}
		if (name.endsWith("ParenBoth")) {
			return "(" + digits + ")";
		} else if (name.endsWith("ParenRight") || name.endsWith("ParenR")) {
			return digits + ")";
		} else if (name.endsWith("Period")) {
			return digits + ".";
		} else if (name.endsWith("Minus")) {
			return "- " + digits + " -";
		}
		return digits;
	}

	/**
	 * a..z, then aa..zz, as list numbering counts letters.
	 */
	private static String toAlpha(int number, char first) {
		if (number < 1) {
			return String.valueOf(number);
		}
		int repeat = (number - 1) / 26 + 1;
		char letter = (char) (first + (number - 1) % 26);
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < repeat; i++) {
			builder.append(letter);
		}
		return builder.toString();
	}

	private static final int[] ROMAN_VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] ROMAN_DIGITS = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V",
			"IV", "I" };

	private static String toRoman(int number) {
		if (number < 1) {
			return String.valueOf(number);
		}
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < ROMAN_VALUES.length; i++) {
			while (number >= ROMAN_VALUES[i]) {
				builder.append(ROMAN_DIGITS[i]);
				number -= ROMAN_VALUES[i];
			}
		}
		return builder.toString();
	}
}
