package com.lanrobex.chart.data;

import java.util.List;

/**
 * A table whose rows and columns are each named by a Comparable key. getRowIndex and
 * getColumnIndex turn keys into the zero-based indexes that the Values2D accessors take, and
 * getValue(rowKey, columnKey) is the key-based shortcut for the same lookup.
 */
public interface KeyedValues2D extends Values2D
{

	/**
	 * Returns the column index for a given key.
	 * 
	 * @param columnKey
	 *            the column key.
	 * 
	 * @return The column index.
	 */
	public int getColumnIndex(Comparable columnKey);

	/**
	 * Returns the key for a column.
	 * 
	 * @param column
	 *            the column index (in the range 0 to {@link Values2D#getColumnCount()} - 1).
	 * 
	 * @return The column key.
	 */
	public Comparable getColumnKey(int column);

	/**
	 * Returns the column keys.
	 * 
	 * @return The keys.
	 */
	public List getColumnKeys();

	/**
	 * Returns the row index for a given key.
	 * 
	 * @param rowKey
	 *            the row key.
	 * 
	 * @return The row index.
	 */
	public int getRowIndex(Comparable rowKey);

	/**
	 * Returns the key for a row.
	 * 
	 * @param row
	 *            the row index (in the range 0 to {@link Values2D#getRowCount()} - 1).
	 * 
	 * @return The row key.
	 */
	public Comparable getRowKey(int row);

	/**
	 * Returns the row keys.
	 * 
	 * @return The keys.
	 */
	public List getRowKeys();

	/**
	 * Returns the value associated with a pair of keys.
	 * <P>
	 * Note that this method is redundant but provides useful shorthand for the {@link Values2D#getValue(int, int)} method in
	 * some circumstances.
	 * 
	 * @param rowKey
	 *            the row key.
	 * @param columnKey
	 *            the column key.
	 * 
	 * @return The value.
	 */
	public Number getValue(Comparable rowKey, Comparable columnKey);
}
