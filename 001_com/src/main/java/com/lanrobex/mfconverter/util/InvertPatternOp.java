/*
 * Returns the pattern color with every bit flipped, other inputs ignored.
 */
package com.lanrobex.mfconverter.util;

class InvertPatternOp implements RasterOp {
	@Override
	public int apply(int dstColor, int srcColor, int patColor) {
		return ~patColor;
	}
}
