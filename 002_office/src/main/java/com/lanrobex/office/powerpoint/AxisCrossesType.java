/*
 * Three ways to place an axis crossing: at zero, or at the data maximum or minimum, as
 * AxisCrossingValue resolves them.
 */
package com.lanrobex.office.powerpoint;

public enum AxisCrossesType {
	AxisCrossesAtZero, Maximum, Minimum;
}
