/*
 * Five vertical alignments, starting with automatic and baseline.
 */
package com.lanrobex.office.powerpoint;

public enum VerticalAlignment
{
	Automatic,

	Baseline,

	Bottom,

	Center,

	Top;

}
