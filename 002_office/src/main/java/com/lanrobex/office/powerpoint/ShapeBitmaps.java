package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

/**
 * Helper for rendering preset patterns as Bitmaps.
 */
public final class ShapeBitmaps {

	/**
	 * The pattern alone decides how width and height are used.
	 */
	public static Bitmap render(PresetPattern pattern, int width, int height) {
		return pattern.toBitmap(width, height);
	}

}
