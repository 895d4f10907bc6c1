/*
 * Closing a subpath needs no formulas, so resolving ignores the value map.
 */
package com.lanrobex.office.powerpoint;

import java.util.Map;

class ClosePathCommand extends PathCommand2
{

	ClosePathCommand()
	{
		super();
	}

	public PathCommand resolve(Map values)
	{
		return new CloseCommand();
	}

}
