package com.lanrobex.office.powerpoint;

/**
 * One series of a chart: its name (the series text), its category labels and its values.
 */
public class SeriesData implements Extent2 {

	private final String[] names;
	private final String[] categories;
	private final double[] values;
	/** The series' own fill (c:spPr), or null for the chart style's. */
	AbstractValue fill;
	/** Fills of single points (c:dPt), by point; null where a point has none. */
	AbstractValue[] pointFills;
	/** A line series whose marker symbol is none. */
	boolean markerHidden;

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

	/**
	 * The fill that the point (or, for -1, the series) sets itself: the point's own, else the
	 * series'; null where the chart style colours it.
	 */
	public AbstractValue getFill(int point) {
		if (point >= 0 && pointFills != null && point < pointFills.length && pointFills[point] != null) {
			return pointFills[point];
		}
		return fill;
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
