/*
 * Fraction node holding numerator and denominator math nodes and an owning context; the
 * no-argument constructor leaves all three null.
 */
package com.lanrobex.office.powerpoint;

public class Fraction extends ArtContainer {
	private MathContext owner;
	private MathNode numerator;
	private MathNode denominator;
	
	public Fraction() {}
	
	public Fraction(MathContext owner, MathNode numerator, MathNode denominator) {
		super();
		this.owner = owner;
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public MathNode getNumerator() {
		return numerator;
	}

	public MathNode getDenominator() {
		return denominator;
	}
}
