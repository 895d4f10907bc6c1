package com.lanrobex.edit.excel03.util;

/**
 * The nearest fraction to a number, with a denominator of at most 100, as a "# ?/?" style
 * number format shows it. Found by continued fractions.
 */
public class Fraction {
	private static final int MAX_DENOMINATOR = 100;

	private int numerator;
	private int denominator;

	public Fraction(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value))
			throw new ArithmeticException("no fraction for " + value);
		// convergents h/k of the continued fraction of value
		long h0 = 0, h1 = 1, k0 = 1, k1 = 0;
		double rest = value;
		while (true) {
			long a = (long) Math.floor(rest);
			long h2 = a * h1 + h0;
			long k2 = a * k1 + k0;
			if (k2 > MAX_DENOMINATOR)
				break;
			h0 = h1;
			h1 = h2;
			k0 = k1;
			k1 = k2;
			double fraction = rest - a;
			if (fraction < 1e-9 || Math.abs(value - (double) h1 / k1) < 1e-9)
				break;
			rest = 1 / fraction;
		}
		numerator = (int) h1;
		denominator = (int) k1;
	}

	public int getNumerator() {
		return numerator;
	}

	public int getDenominator() {
		return denominator;
	}
}
