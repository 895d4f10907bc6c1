package com.lanrobex.office.powerpoint;

/**
 * Delimiter shape of a math delimiter: centred on the math axis or matching its content.
 */
public enum ShapeDelimiters {
	centered,
	match;
}
