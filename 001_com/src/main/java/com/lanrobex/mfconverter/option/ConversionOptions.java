package com.lanrobex.mfconverter.option;

import android.graphics.Bitmap;

/**
 * How a metafile is turned into a bitmap: its scale, the bitmap's pixel format, and whether the
 * caller has given up waiting.
 */
public interface ConversionOptions {
	float getScale();

	Bitmap.Config getConfig();

	boolean isCancelled();
}
