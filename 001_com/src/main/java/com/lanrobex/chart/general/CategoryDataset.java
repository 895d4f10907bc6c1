package com.lanrobex.chart.general;

import com.lanrobex.chart.data.KeyedValues2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A table of values for bar, line and area charts: one row a series, one column a category.
 * Rows and columns keep the order in which their keys were first added.
 */
public class CategoryDataset implements KeyedValues2D {
	private ArrayList<Comparable> rowKeys = new ArrayList<Comparable>();
	private ArrayList<Comparable> columnKeys = new ArrayList<Comparable>();
	private HashMap<Comparable, HashMap<Comparable, Number>> values = new HashMap<Comparable, HashMap<Comparable, Number>>();

	public void addValue(double value, Comparable rowKey, Comparable columnKey) {
		if (!rowKeys.contains(rowKey)) {
			rowKeys.add(rowKey);
			values.put(rowKey, new HashMap<Comparable, Number>());
		}
		if (!columnKeys.contains(columnKey))
			columnKeys.add(columnKey);
		values.get(rowKey).put(columnKey, value);
	}

	public int getRowCount() {
		return rowKeys.size();
	}

	public int getColumnCount() {
		return columnKeys.size();
	}

	public Number getValue(int row, int column) {
		return getValue(rowKeys.get(row), columnKeys.get(column));
	}

	public Number getValue(Comparable rowKey, Comparable columnKey) {
		HashMap<Comparable, Number> row = values.get(rowKey);
		return row == null ? null : row.get(columnKey);
	}

	public int getColumnIndex(Comparable columnKey) {
		return columnKeys.indexOf(columnKey);
	}

	public Comparable getColumnKey(int column) {
		return columnKeys.get(column);
	}

	public List getColumnKeys() {
		return new ArrayList<Comparable>(columnKeys);
	}

	public int getRowIndex(Comparable rowKey) {
		return rowKeys.indexOf(rowKey);
	}

	public Comparable getRowKey(int row) {
		return rowKeys.get(row);
	}

	public List getRowKeys() {
		return new ArrayList<Comparable>(rowKeys);
	}

	/** The smallest value of the table; 0 for an empty table. */
	public double getMin() {
		return bound(false, false);
	}

	/** The largest value of the table; 0 for an empty table. */
	public double getMax() {
		return bound(true, false);
	}

	/** The lowest edge of the rows stacked in each column, starting from 0. */
	public double getAccuMin() {
		return bound(false, true);
	}

	/** The highest edge of the rows stacked in each column, starting from 0. */
	public double getAccuMax() {
		return bound(true, true);
	}

	private double bound(boolean max, boolean stacked) {
		double result = stacked ? 0 : Double.NaN;
		for (int column = 0; column < getColumnCount(); column++) {
			double sum = 0;
			for (int row = 0; row < getRowCount(); row++) {
				Number value = getValue(row, column);
				if (value == null)
					continue;
				sum = stacked ? sum + value.doubleValue() : value.doubleValue();
				if (Double.isNaN(result) || (max ? sum > result : sum < result))
					result = sum;
			}
		}
		return Double.isNaN(result) ? 0 : result;
	}
}
