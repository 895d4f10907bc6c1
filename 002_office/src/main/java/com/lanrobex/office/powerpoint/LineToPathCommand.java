/*
 * Holds the end point of a straight-line segment as formulas and resolves it to a LineToPoint with
 * evaluated coordinates.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

class LineToPathCommand extends PathCommand2
{

	private Evaluable x;
	private Evaluable y;

	public LineToPathCommand(Evaluable x, Evaluable y)
	{
		super();
		this.x = x;
		this.y = y;
	}

	public PathCommand resolve(Map values)
	{
		return new LineToPoint(x.evaluate(values), y.evaluate(values));
	}

}
