/*
 * Stores a cubic Bezier segment, two control points then an end point, as formulas and evaluates
 * all six coordinates into a CubicBezierPoint on resolve.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

class CubicBezierCommand extends PathCommand2
{
	private Evaluable x1,y1,x2,y2,x3,y3;

	public CubicBezierCommand(Evaluable x1, Evaluable y1, Evaluable x2, Evaluable y2, Evaluable x3, Evaluable y3)
	{
		super();
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.x3 = x3;
		this.y3 = y3;
	}

	public PathCommand resolve(Map values)
	{
		// Every coordinate is evaluated against the same map, so all of them see the same guide
		// values.
		return new CubicBezierPoint(x1.evaluate(values),y1.evaluate(values),
				x2.evaluate(values),y2.evaluate(values),
				x3.evaluate(values),y3.evaluate(values));
	}

}
