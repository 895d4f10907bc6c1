package com.lanrobex.office.powerpoint;

/**
 * The context of a bar chart's GL scene: the chart's shape context with the sizes the renderer
 * computed (bar and group widths, view size and depth) and its gap width and gap depth ratios.
 */
public class ChartGeometry extends ChartContextWrapper implements ShapeGeometryProvider {

	private final DimensionProvider dimensions;
	private final PaddingProvider padding;

	public ChartGeometry(ShapeContext context, DimensionProvider dimensions, PaddingProvider padding) {
		super(context, dimensions, padding);
		this.dimensions = dimensions;
		this.padding = padding;
	}

	@Override
	public PaddingProvider getPaddingProvider() {
		return padding;
	}

	@Override
	public DimensionProvider getDimensionProvider() {
		return dimensions;
	}
}
