/*
 * Holds a move-to target point as formulas, resolved against the shape's named values into a
 * MoveToCommand.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

class MoveToPathCommand extends PathCommand2
{

	private Evaluable x;
	private Evaluable y;

	public MoveToPathCommand(Evaluable x, Evaluable y)
	{
		super();
		this.x = x;
		this.y = y;
	}

	public PathCommand resolve(Map values)
	{
		return new MoveToCommand(x.evaluate(values), y.evaluate(values));
	}

}
