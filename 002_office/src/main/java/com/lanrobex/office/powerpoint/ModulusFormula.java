package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * Guide formula "mod x y z": the magnitude sqrt(x*x + y*y + z*z).
 */
public class ModulusFormula extends Expression {
	private Evaluable x, y, z;

	public ModulusFormula(final Evaluable x, final Evaluable y, final Evaluable z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public double evaluate(final Map values) {
		return AttributeValueParser.magnitude(x.evaluate(values), y.evaluate(values), z.evaluate(values));
	}

	@Override
	public String toString() {
		return "mod(" + x + "," + y + "," + z + ")";
	}
}
