/*
 * Returns the source color unchanged, ignoring destination and pattern.
 */
package com.lanrobex.mfconverter.util;

class SrcCopyOp implements RasterOp {
	@Override
	public int apply(int dstColor, int srcColor, int patColor) {
		return srcColor;
	}
}
