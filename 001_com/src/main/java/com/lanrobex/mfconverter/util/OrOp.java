/*
 * Sets each bit set in destination or source; pattern ignored.
 */
package com.lanrobex.mfconverter.util;

class OrOp implements RasterOp {
	@Override
	public int apply(int dstColor, int srcColor, int patColor) {
		return dstColor | srcColor;
	}
}
