/*
 * Bitmap options that report the scale given at construction, the ARGB_4444 config and a
 * non-opaque flag.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;

public class FloatBitmapOptions implements BitmapOptions {

	public FloatBitmapOptions(float scale) {
		this.scale = scale;
	}

	@Override
	public float getScale() {
		return scale;
	}

	@Override
	public Bitmap.Config getConfig() {
		return Bitmap.Config.ARGB_4444;
	}

	@Override
	public boolean isOpaque() {
		return false;
	}

	private float scale;

}
