package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An interface for obects that representa numerical value based on a 
 * map of named variables.
 */
public interface Evaluable 
{
	/**
	 * Returns the value of the expression.
	 * @param values the values map to use.
	 * @return the value of the expression.
	 */
	public double evaluate(Map values);
}
