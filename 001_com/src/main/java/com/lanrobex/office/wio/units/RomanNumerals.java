package com.lanrobex.office.wio.units;

/**
 * Lower case Roman numerals for list numbers.
 */
class RomanNumerals {
	private static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	private static final String[] DIGITS = { "m", "cm", "d", "cd", "c", "xc", "l", "xl", "x", "ix", "v", "iv", "i" };

	/** Numbers below 1 have no Roman form and are written as decimal. */
	static String toRoman(int number) {
		if (number < 1) {
			return Integer.toString(number);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++) {
			while (number >= VALUES[i]) {
				sb.append(DIGITS[i]);
				number -= VALUES[i];
			}
		}
		return sb.toString();
	}
}
