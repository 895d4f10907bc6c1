/*
 * Conversion options that return the scale given to the constructor, always ask for ARGB_4444
 * bitmaps and never report cancellation unless a subclass overrides isCancelled.
 */
package com.lanrobex.mfconverter;

import android.graphics.Bitmap;

import com.lanrobex.mfconverter.option.ConversionOptions;

public class ScaleOptions implements ConversionOptions {
	
	private float scale;
		
	public ScaleOptions(float scale) {		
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
	public boolean isCancelled() {
		return false;
	}

}
