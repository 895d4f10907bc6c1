package com.lanrobex.office.powerpoint;

/**
 * Interface to provide generic shape properties.
 * 
 */
public interface ShapeGeometryProvider extends ChartContext {

	/**
	 * Returns the padding provider.
	 */
	public PaddingProvider getPaddingProvider();

	/**
	 * Returns the dimension provider.
	 */
	public DimensionProvider getDimensionProvider();
}
