package com.lanrobex.office.powerpoint;

/**
 * Where a chart axis crosses the other axis: at zero, at its maximum or at its minimum.
 */
public enum Crosses {
	AxisCrossesAtZero,
	Maximum,
	Minimum;
}
