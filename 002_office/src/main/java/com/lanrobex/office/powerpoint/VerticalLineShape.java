/*
 * Series renderer that takes values from the value axis and bounds from the plot axis, scaled by
 * the chart's horizontal scale and offset by minus its depth.
 */
package com.lanrobex.office.powerpoint;

public class VerticalLineShape extends AbstractSeriesRenderer {
	
	private FloatColorProvider geometry;
	
	public VerticalLineShape(ChartContext chartContext, AxisProvider axisProvider,
			SeriesCollection postionProvider) {
		super(chartContext, axisProvider, postionProvider);
		
		geometry = chartContext.getChartContext();
	}

	@Override
	protected ShapeStyle2 getAxisValues() {
		return axisProvider.getValueAxis();
	}

	@Override
	protected PointMapper getStartPoint() {
		// Maps x to a segment from (x, 0, 0) to (x, 0, -depth); getEndPoint instead spans x from 0
		// to the horizontal scale at a given z.
		return new YFixedPointFactoryB(0,-geometry.getDepth(),0);
	}

	@Override
	protected float getAxisScale() {
		return geometry.getHorizontalScale();
	}

	@Override
	protected ShapeStyle2 getBoundsAxis() {
		return axisProvider.getPlotAxis();
	}

	@Override
	protected PointMapper getEndPoint() {
		return new YFixedPointFactory(0,geometry.getHorizontalScale(),0);
	}

	@Override
	protected float getAxisOffset() {
		return -geometry.getDepth();
	}

}
