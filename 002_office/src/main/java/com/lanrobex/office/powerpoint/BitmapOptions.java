package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

/**
 * How a picture is rendered into a bitmap: the scale applied to its size, the bitmap's pixel
 * format and whether it has no transparent parts.
 */
public interface BitmapOptions {
	float getScale();

	Bitmap.Config getConfig();

	boolean isOpaque();
}
