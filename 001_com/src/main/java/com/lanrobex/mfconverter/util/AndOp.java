/*
 * Combines destination and source by bitwise AND; pattern is ignored.
 */
package com.lanrobex.mfconverter.util;

class AndOp implements RasterOp {
	@Override
	public int apply(int dstColor, int srcColor, int patColor) {
		return dstColor & srcColor;
	}
}
