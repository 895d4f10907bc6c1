/*
 * Three line join styles: round, bevel and miter.
 */
package com.lanrobex.office.powerpoint;

public enum LineJoin
{
	Round,

	Bevel,

	Miter;

}
