/*
 * Aggregates chart series held in a raw list. Each item is cast to Extent2 for range checks and to
 * SeriesData for values, names and categories, so every item must be both. The methods only read
 * the list and never change it.
 */
package com.lanrobex.office.powerpoint;

import java.util.List;

public class SeriesCollection {
	private List items;

	public SeriesCollection(List items) {
		this.items = items;
	}

	public List getItems() {
		return this.items;
	}

	public double maxValue() {
		// An empty list returns -Double.MAX_VALUE, since no item replaces the start value.
		double max = -Double.MAX_VALUE;

		for (int index = 0; index < this.items.size(); ++index) {
			Extent2 graph = (Extent2) this.items.get(index);
			if (max < graph.getMax()) {
				max = graph.getMax();
			}
		}

		return max;
	}

	public double minValue() {
		// An empty list returns Double.MAX_VALUE.
		double min = Double.MAX_VALUE;

		for (int index = 0; index < this.items.size(); ++index) {
			Extent2 graph = (Extent2) this.items.get(index);
			if (min > graph.getMin()) {
				min = graph.getMin();
			}
		}

		return min;
	}

	/**
	 * Each row is the array the series returns itself, in list order.
	 */
	public double[][] getValues() {
		double[][] values = new double[this.items.size()][];

		for (int index = 0; index < this.items.size(); ++index) {
			SeriesData data = (SeriesData) this.items.get(index);
			values[index] = data.getValues();
		}

		return values;
	}

	/**
	 * Picks the series with the most categories; ties keep the earliest. If no series has
	 * categories it falls back to index 0, and an empty list makes that get throw
	 * IndexOutOfBoundsException.
	 */
	public String[] getLongestCategories() {
		int index = 0;
		int max = 0;

		for (int i = 0; i < this.items.size(); ++i) {
			SeriesData graph = (SeriesData) this.items.get(i);
			String[] tmp = graph.getCategories();
			if (tmp != null && max < tmp.length) {
				max = tmp.length;
				index = i;
			}
		}

		return ((SeriesData) this.items.get(index)).getCategories();
	}

	/**
	 * Takes only each series' first name. A null names array leaves that slot null, and an empty
	 * one throws ArrayIndexOutOfBoundsException.
	 */
	public String[] getSeriesNames() {
		String[] names = new String[this.items.size()];

		for (int index = 0; index < this.items.size(); ++index) {
			SeriesData graph = (SeriesData) this.items.get(index);
			String[] tmp = graph.getNames();
			if (tmp != null) {
				names[index] = tmp[0];
			}
		}

		return names;
	}

	public int getMaxCount() {
		// An empty list returns Integer.MIN_VALUE.
		int max = Integer.MIN_VALUE;

		for (Extent2 graph : (List<Extent2>) this.items) {
			SeriesData tmp = (SeriesData) graph;
			if (max < tmp.getCount()) {
				max = tmp.getCount();
			}
		}

		return max;
	}
}
