package com.lanrobex.office.powerpoint;

/**
 * Side of the plot area a chart axis is drawn on.
 */
public enum AxisPosition {
	Bottom,
	Left,
	Right,
	Top;
}
