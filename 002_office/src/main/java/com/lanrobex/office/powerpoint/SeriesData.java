package com.lanrobex.office.powerpoint;

/**
 * One series of a chart: its name (the series text), its category labels and its values.
 */
public class SeriesData implements Extent2 {

	private final String[] names;
	private final String[] categories;
	private final double[] values;

	public SeriesData(String[] names, String[] categories, double[] values) {
		this.names = names;
		this.categories = categories;
		this.values = values;
	}

	public String[] getNames() {
		return names;
	}

	public String[] getCategories() {
		return categories;
	}

	public double[] getValues() {
		return values;
	}

	public int getCount() {
		return values.length;
	}

	/** The least value; Double.MAX_VALUE for a series without values. */
	@Override
	public double getMin() {
		double min = Double.MAX_VALUE;
		for (double value : values) {
			min = Math.min(min, value);
		}
		return min;
	}

	/** The greatest value; -Double.MAX_VALUE for a series without values. */
	@Override
	public double getMax() {
		double max = -Double.MAX_VALUE;
		for (double value : values) {
			max = Math.max(max, value);
		}
		return max;
	}
}
