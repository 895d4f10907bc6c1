/*
 * Three sizing modes: default, fixed and variable.
 */
package com.lanrobex.office.powerpoint;

public enum SizeMode
{
	DEFAULT,

	FIXED,

	VARIABLE;

}
