/*
 * Describes a one-dimensional sequence of numbers read by position.
 */
package com.lanrobex.chart.data;

/**
 * 由于图表使用的是二维数据,更精准的表达是RowKey/ColumnKey,所以本图表默认使用的是KeyValues2D, 本类仅是为了表达一个一维数组。
 */
public interface Values {

	public int getItemCount();

	/**
	 * 取的第index个数据
	 */
	public Number getValue(int index);
}
