/*
 * Computes a magnitude times the cosine of an angle given in 60000ths of a degree.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An expression that calculates
 * <code>magnitude*cos(angle*pi/(180*60000))</code>
 */
public class CosExpression extends Expression
{
	private Evaluable magnitude, angle;

	public CosExpression(Evaluable magnitude, Evaluable angle)
	{
		this.magnitude = magnitude;
		this.angle = angle;
	}

	public double evaluate(Map values)
	{
		// Dividing by 60000 gives degrees before toRadians; an angle of 5400000 is 90 degrees, so
		// a magnitude of 100 yields about 0.
		return magnitude.evaluate(values)
				* Math.cos(Math.toRadians(angle.evaluate(values) / 60000.0));
	}

	public String toString()
	{
		return magnitude + "*cos(" + angle + ")";
	}
}
