/*
 * Describes a single value paired with a comparable key.
 */
package com.lanrobex.chart.data;

public interface KeyedValue extends Value
{
	public Comparable getKey();
}
