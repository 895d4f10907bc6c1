/*
 * Mutable box with a public field for each numeric type.
 */
package com.lanrobex.compound.util;

public class NumberHolder {
	public int intValue;
	public long longValue;
	public float floatValue;
	public double doubleValue;
	Class type;
}
