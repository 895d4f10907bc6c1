/*
 * Three grouping modes: percent-stacked, stacked and standard.
 */
package com.lanrobex.office.powerpoint;

public enum ChartGrouping2 {
	PercentStacked,

	Stacked,

	Standard,

}
