package com.lanrobex.office.powerpoint;

/**
 * Start offset spans z from 0 to minus the geometry offset at y 0. End offset spans x from 0 to
 * the geometry value.
 */
public class VerticalLineShape extends AbstractSeriesRenderer {
	
	private FloatColorProvider geometry;
	
	public VerticalLineShape(ChartContext chartContext, AxisProvider axisProvider,
			SeriesCollection postionProvider) {
		super(chartContext, axisProvider, postionProvider);
		
		geometry = chartContext.getGeometry();
	}

	@Override
	protected ShapeStyle2 getStartPoints() {
		return axisProvider.getStartStyle();
	}

	@Override
	protected PointMapper getStartOffset() {
		return new YFixedPointFactoryB(0,-geometry.getOffset(),0);
	}

	@Override
	protected float getLength() {
		return geometry.getValue();
	}

	@Override
	protected ShapeStyle2 getEndPoints() {
		return axisProvider.getEndStyle();
	}

	@Override
	protected PointMapper getEndOffset() {
		return new YFixedPointFactory(0,geometry.getValue(),0);
	}

	@Override
	protected float getEndDistance() {
		// Matches the z extent of the start offset.
		return -geometry.getOffset();
	}

}
