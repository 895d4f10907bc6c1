/*
 * Adds chart scale data and a bounds provider to an existing shape context. Data, axis, plot-area
 * and legend lookups go to the wrapped context, while the chart group and chart space are held
 * here.
 */
package com.lanrobex.office.powerpoint;

public class ChartContextWrapper implements ChartContext {
	private ShapeContext context;
	private FloatColorProvider chartGroup;
	private BoundsProvider chartSpace;

	public ChartContextWrapper(ShapeContext context, FloatColorProvider chartGroup, BoundsProvider chartSpace) {
		this.context = context;
		this.chartGroup = chartGroup;
		this.chartSpace = chartSpace;
	}

	@Override
	public TextMetrics2 getSeriesData() {
		return context.getSeriesData();
	}

	@Override
	public PropertyLookup getAxisData() {
		return context.getAxisData();
	}

	@Override
	public ThemeColorProvider getPlotArea() {
		return context.getPlotArea();
	}

	@Override
	public PaintProvider getLegend() {
		return context.getLegend();
	}

	@Override
	public FloatColorProvider getChartContext() {
		return chartGroup;
	}

	/**
	 * Not part of ChartContext, so callers need this concrete type.
	 */
	public BoundsProvider getChartSpace() {
		return chartSpace;
	}
}
