package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Guide formula "sin x y": x times the sine of the angle y (in 60000ths of a degree).
 */
public class SineFormula extends Expression {
	private Evaluable magnitude, angle;

	public SineFormula(final Evaluable magnitude, final Evaluable angle) {
		this.magnitude = magnitude;
		this.angle = angle;
	}

	@Override
	public double evaluate(final Map values) {
		return AttributeValueParser.sineScaled(magnitude.evaluate(values),
				Math.toRadians(angle.evaluate(values) / 60000.0));
	}

	@Override
	public String toString() {
		return magnitude + "*sin(" + angle + ")";
	}
}
