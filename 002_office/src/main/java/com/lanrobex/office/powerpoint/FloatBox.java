/*
 * Bare float rectangle; width and height are stored, not derived from edges.
 */
package com.lanrobex.office.powerpoint;

class FloatBox {
	float left;
	float top;
	float right;
	float bottom;
	float width;
	float height;
}
