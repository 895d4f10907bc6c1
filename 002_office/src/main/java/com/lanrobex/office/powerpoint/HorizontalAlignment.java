/*
 * Three horizontal alignment choices: center, left and right.
 */
package com.lanrobex.office.powerpoint;

public enum HorizontalAlignment {
	Center, Left, Right;
}
