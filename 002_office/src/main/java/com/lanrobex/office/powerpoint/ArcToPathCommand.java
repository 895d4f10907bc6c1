/*
 * Holds an arc segment as four unevaluated formulas and turns it into a concrete arc command once
 * the shape's named values are known.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

class ArcToPathCommand extends PathCommand2
{

	private Evaluable widthRadius;
	private Evaluable heightRadius;
	private Evaluable startAngle;
	private Evaluable sweepAngle;

	public ArcToPathCommand(Evaluable widthRadius, Evaluable heightRadius, Evaluable startAngle, Evaluable sweepAngle)
	{
		super();
		this.widthRadius = widthRadius;
		this.heightRadius = heightRadius;
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;
	}

	public PathCommand resolve(Map values)
	{
		// The radii, then the start and sweep angles, are evaluated against one map, giving an
		// ArcToCommand with plain numbers.
		return new ArcToCommand(widthRadius.evaluate(values), heightRadius.evaluate(values), startAngle.evaluate(values), sweepAngle.evaluate(values));
	}

}
