/*
 * A shape context that also supplies the chart's scale and depth values.
 */
package com.lanrobex.office.powerpoint;

public interface ChartContext extends ShapeContext {
	FloatColorProvider getChartContext();
}
