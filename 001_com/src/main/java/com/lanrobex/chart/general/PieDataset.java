package com.lanrobex.chart.general;

import com.lanrobex.chart.data.KeyedValues;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a pie chart: one value a key, in the order the keys were first set.
 */
public class PieDataset implements KeyedValues {
	private ArrayList<Comparable> keys = new ArrayList<Comparable>();
	private ArrayList<Number> values = new ArrayList<Number>();

	/** Sets the value of a key; a new key goes to the end. */
	public void setValue(Comparable key, double value) {
		int index = keys.indexOf(key);
		if (index < 0) {
			keys.add(key);
			values.add(value);
		} else {
			values.set(index, value);
		}
	}

	public int getItemCount() {
		return keys.size();
	}

	public Number getValue(int index) {
		return values.get(index);
	}

	public int getIndex(Comparable key) {
		return keys.indexOf(key);
	}

	public Comparable getKey(int index) {
		return keys.get(index);
	}

	public List getKeys() {
		return new ArrayList<Comparable>(keys);
	}

	public Number getValue(Comparable key) {
		int index = keys.indexOf(key);
		return index < 0 ? null : values.get(index);
	}

	/** The sum of the values, which the slices share out. */
	public double getTotalVale() {
		double total = 0;
		for (Number value : values) {
			if (value != null)
				total += value.doubleValue();
		}
		return total;
	}
}
