package com.lanrobex.office.powerpoint;

/**
 * Vertical justification of a math object: top or bottom.
 */
public enum TopBottom {
	bot,
	top;
}
