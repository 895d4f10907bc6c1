/*
 * Keeps a quadratic Bezier segment, one control point then an end point, as formulas and evaluates
 * all four coordinates into a QuadBezierPoint on resolve.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

class QuadBezierPathCommand extends PathCommand2
{

	private Evaluable x1;
	private Evaluable y1;
	private Evaluable x2;
	private Evaluable y2;

	public QuadBezierPathCommand(Evaluable x1, Evaluable y1, Evaluable x2, Evaluable y2)
	{
		super();
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public PathCommand resolve(Map values)
	{
		return new QuadBezierPoint(x1.evaluate(values), y1.evaluate(values), x2.evaluate(values), y2.evaluate(values));
	}

}
