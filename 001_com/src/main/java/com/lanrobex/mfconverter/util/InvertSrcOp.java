/*
 * Returns the source with all 32 bits flipped, other inputs ignored.
 */
package com.lanrobex.mfconverter.util;

class InvertSrcOp implements RasterOp {
	@Override
	public int apply(int dstColor, int srcColor, int patColor) {
		return ~srcColor;
	}
}
