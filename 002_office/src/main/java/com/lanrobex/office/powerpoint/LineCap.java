/*
 * Three line cap styles: flat, round and square.
 */
package com.lanrobex.office.powerpoint;

public enum LineCap
{
	Flat,

	Round,

	Square;

}
