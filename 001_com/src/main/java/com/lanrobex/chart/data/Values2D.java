/*
 * Describes a grid of numbers addressed by row and column.
 */
package com.lanrobex.chart.data;

public interface Values2D {
	public int getColumnCount();

	public int getRowCount();

	public Number getValue(int row, int column);
}
