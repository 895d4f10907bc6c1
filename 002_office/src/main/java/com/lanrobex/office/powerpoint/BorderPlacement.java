/*
 * Two values choosing whether a border sits inside or outside.
 */
package com.lanrobex.office.powerpoint;

public enum BorderPlacement
{
	Inner,

	Outer;

}
