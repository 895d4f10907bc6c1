package com.lanrobex.office.word.layout;

/**
 * Provides the scale factors in X and Y direction, e.g. of a group shape.
 */
public interface ScaleProvider {

	/**
	 * The scale in Y direction.
	 */
    double getScaleY();

	/**
	 * The scale in X direction.
	 */
    double getScaleX();
}
