/*
 * Describes anything that can report a single numeric value.
 */
package com.lanrobex.chart.data;

public interface Value {
	public Number getValue();
}
