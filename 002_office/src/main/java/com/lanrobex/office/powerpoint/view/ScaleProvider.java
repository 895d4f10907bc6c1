/*
 * Supplies the horizontal and vertical factors that views multiply into their converted sizes.
 */
package com.lanrobex.office.powerpoint.view;

public interface ScaleProvider {

	double getScaleX();

	double getScaleY();

}
