/*
 * Axis-line renderer for the category and plot axes. Category lines are spaced by the vertical
 * scale. Plot lines are spaced by minus the chart depth and drawn with PlanePointMapper as
 * vertical segments at x 0. Example: depth 4 and fraction 0.5 give a line from (0, vertical scale,
 * -2) to (0, 0, -2).
 */
package com.lanrobex.office.powerpoint;

public class RowRenderer extends AbstractSeriesRenderer {
	private FloatColorProvider chartContext;

	public RowRenderer(ChartContext shapeContext, AxisProvider axisProvider, SeriesCollection seriesData) {
		super(shapeContext, axisProvider, seriesData);
		chartContext = shapeContext.getChartContext();
	}

	@Override
	protected ShapeStyle2 getAxisValues() {
		return axisProvider.getCategoryAxis();
	}

	@Override
	protected PointMapper getStartPoint() {
		return new XFixedPointFactory(0.0f, -chartContext.getDepth(), 0.0f);
	}

	@Override
	protected float getAxisScale() {
		return chartContext.getVerticalScale();
	}

	@Override
	protected PointMapper getEndPoint() {
		return new PlanePointMapper(chartContext.getVerticalScale(), 0.0f, 0.0f);
	}

	@Override
	protected ShapeStyle2 getBoundsAxis() {
		return axisProvider.getPlotAxis();
	}

	@Override
	protected float getAxisOffset() {
		return -chartContext.getDepth();
	}

}
