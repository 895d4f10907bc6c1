package com.lanrobex.office.powerpoint;

/**
 * Provides the shape dimensions
 * 
 */
public interface DimensionProvider extends FloatColorProvider {
	/**
	 * Gets shape width
	 */
	public float getWidth();

	/**
	 * Gets shape height
	 */
	public float getHeight();

}
