package com.lanrobex.office.powerpoint;

/**
 * Provide padding to the text rendered in the shape
 * 
 */
public interface PaddingProvider extends BoundsProvider {
	/**
	 * Text padding in left side
	 */
	public float getLeftPadding();

	/**
	 * Text padding in top side
	 */
	public float getTopPadding();
}
