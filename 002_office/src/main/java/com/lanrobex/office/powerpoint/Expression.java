package com.lanrobex.office.powerpoint;

import java.util.Map;

/**
 * An abstract class that represents a formula expression.
 */
public abstract class Expression implements Evaluable
{
	public abstract double evaluate(Map values);
}
