/*
 * Returns the angle of the point (x, y) from atan2, in degrees scaled by 60000; for x = 1 and y =
 * 1 that gives 2700000.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

public class ArcAngleFormula extends Expression {
	private Evaluable x, y;

	public ArcAngleFormula(final Evaluable x, final Evaluable y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public double evaluate(final Map values) {
		return 60000 * Math.toDegrees(Math.atan2(y.evaluate(values), x.evaluate(values)));
	}

	@Override
	public String toString() {
		return "actan(" + x + "/" + y + ")";
	}

}
