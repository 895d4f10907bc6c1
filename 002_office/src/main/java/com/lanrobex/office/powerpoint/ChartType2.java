/*
 * Two chart kinds, pie and bar, in that declared order.
 */
package com.lanrobex.office.powerpoint;

public enum ChartType2
{
	Pie,

	Bar;

}
