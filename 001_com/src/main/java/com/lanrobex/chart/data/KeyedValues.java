/*
 * Adds comparable keys to an indexed value list, mapping keys to indexes.
 */
package com.lanrobex.chart.data;

import java.util.List;

public interface KeyedValues extends Values
{
	public int getIndex(Comparable key);

	public Comparable getKey(int index);

	public List getKeys();

	public Number getValue(Comparable key);
}
