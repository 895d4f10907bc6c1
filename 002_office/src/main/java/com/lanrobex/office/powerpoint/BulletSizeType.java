/*
 * Five ways a bullet size can be given, starting with Auto.
 */
package com.lanrobex.office.powerpoint;

public enum BulletSizeType
{
	Auto,

	Custom,

	Percentage,

	Position,

	Value;

}
