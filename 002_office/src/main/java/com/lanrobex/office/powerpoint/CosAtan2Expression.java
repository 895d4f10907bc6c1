/*
 * Computes a radius scaled by the cosine of the direction angle of the point (x, y).
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An expression that calculates <code>R*cos(atan2(y, x))</code>
 */
public class CosAtan2Expression extends Expression
{
	private Evaluable radius, x, y;
	public CosAtan2Expression(Evaluable radius, Evaluable x, Evaluable y)
	{
		this.radius=radius;
		this.x=x;
		this.y=y;
	}
	public double evaluate(Map values)
	{
		// atan2 takes y first; for x=0, y=1 and radius 10 the angle is pi/2, so the result is
		// about 0.
		return radius.evaluate(values)*Math.cos(Math.atan2(y.evaluate(values), x.evaluate(values)));
	}
	public String toString()
	{
		return radius+"*cos(actan("+x+"/"+y+"))";
	}
}
