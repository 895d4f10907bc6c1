/*
 * Supplies the three axes that the series renderers draw lines for.
 */
package com.lanrobex.office.powerpoint;

public interface AxisProvider {
	ShapeStyle2 getPlotAxis();

	ShapeStyle2 getCategoryAxis();

	ShapeStyle2 getValueAxis();
}
