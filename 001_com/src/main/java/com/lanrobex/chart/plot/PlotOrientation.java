package com.lanrobex.chart.plot;

/**
 * Which way a plot's value axis runs. Only these two instances exist; compare them with ==.
 */
public class PlotOrientation {
	public static final PlotOrientation VERTICAL = new PlotOrientation();
	public static final PlotOrientation HORIZONTAL = new PlotOrientation();

	private PlotOrientation() {
	}
}
