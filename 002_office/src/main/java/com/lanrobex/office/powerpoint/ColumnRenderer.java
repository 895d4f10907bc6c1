/*
 * Axis-line renderer for a chart's category and value axes. Category lines are spaced by the
 * vertical scale and built by a z-fixed factory given zero and the horizontal scale. Value lines
 * are spaced by the horizontal scale. Both mappers receive minus the chart depth.
 */
package com.lanrobex.office.powerpoint;

public class ColumnRenderer extends AbstractSeriesRenderer {
	private FloatColorProvider chartContext;

	public ColumnRenderer(ChartContext shapeContext, AxisProvider axisProvider, SeriesCollection seriesData) {
		super(shapeContext, axisProvider, seriesData);
		chartContext = shapeContext.getChartContext();
	}

	@Override
	protected ShapeStyle2 getAxisValues() {
		return axisProvider.getCategoryAxis();
	}

	@Override
	protected PointMapper getStartPoint() {
		return new ZFixedPointFactory(0.0f, chartContext.getHorizontalScale(), -chartContext.getDepth());
	}

	@Override
	protected float getAxisScale() {
		return chartContext.getVerticalScale();
	}

	@Override
	protected PointMapper getEndPoint() {
		return new ZFixedPointFactoryB(chartContext.getVerticalScale(), 0.0f, -chartContext.getDepth());
	}

	@Override
	protected ShapeStyle2 getBoundsAxis() {
		return axisProvider.getValueAxis();
	}

	@Override
	protected float getAxisOffset() {
		return chartContext.getHorizontalScale();
	}

}
