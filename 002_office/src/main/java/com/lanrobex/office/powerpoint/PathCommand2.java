package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An intermediate representation of a commad, 
 * before the formulas are resolved.
 */
abstract class PathCommand2
{

	/**
	 * Resolves the formula within this command, using the given value set.
	 * 
	 * @param values the values to use
	 * @return the resolved command
	 */
	public abstract PathCommand resolve(Map values);

}
