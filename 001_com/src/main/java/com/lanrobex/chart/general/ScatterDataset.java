package com.lanrobex.chart.general;

import java.util.ArrayList;

/**
 * The series of a scatter chart. Each series is a key and a table of two rows: data[0] the x
 * values, data[1] the y values of its points.
 */
public class ScatterDataset {
	private ArrayList<Comparable> seriesKeys = new ArrayList<Comparable>();
	private ArrayList<double[][]> series = new ArrayList<double[][]>();

	public void addSeries(Comparable seriesKey, double[][] data) {
		if (data.length != 2 || data[0].length != data[1].length)
			throw new IllegalArgumentException("a series needs as many x values as y values");
		int index = seriesKeys.indexOf(seriesKey);
		if (index < 0) {
			seriesKeys.add(seriesKey);
			series.add(data);
		} else {
			series.set(index, data);
		}
	}

	public int getSeriesCount() {
		return series.size();
	}

	public Comparable getSeriesKey(int series) {
		return seriesKeys.get(series);
	}

	public int getItemCount(int series) {
		return this.series.get(series)[0].length;
	}

	public double getXValue(int series, int item) {
		return this.series.get(series)[0][item];
	}

	public double getYValue(int series, int item) {
		return this.series.get(series)[1][item];
	}

	public double getXMinValue() {
		return bound(0, false);
	}

	public double getXMaxValue() {
		return bound(0, true);
	}

	public double getYMinValue() {
		return bound(1, false);
	}

	public double getYMaxValue() {
		return bound(1, true);
	}

	/** The bound of all x (axis 0) or y (axis 1) values; 0 when there are none. */
	private double bound(int axis, boolean max) {
		double result = Double.NaN;
		for (double[][] data : series) {
			for (double value : data[axis]) {
				if (Double.isNaN(result) || (max ? value > result : value < result))
					result = value;
			}
		}
		return Double.isNaN(result) ? 0 : result;
	}
}
