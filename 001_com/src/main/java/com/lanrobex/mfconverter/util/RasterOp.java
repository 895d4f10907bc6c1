package com.lanrobex.mfconverter.util;

/**
 * A raster operation: combines the destination, source and pattern colours of one pixel.
 */
interface RasterOp {
	int apply(int dstColor, int srcColor, int patColor);
}
