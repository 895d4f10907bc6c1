/*
 * Keeps source bits wherever the destination bit is clear; pattern ignored.
 */
package com.lanrobex.mfconverter.util;

class NotDestAndSrcOp implements RasterOp {
	@Override
	public int apply(int dstColor, int srcColor, int patColor) {
		return ~dstColor & srcColor;
	}
}
