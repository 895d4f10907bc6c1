/*
 * Wraps Android bitmap decode options with a scale, and reports through isOpaque whether the
 * decode was asked to cancel (mCancel).
 */
package com.lanrobex.office.powerpoint;

import android.graphics.BitmapFactory;

public class CancelableDecodeOptions extends FloatBitmapOptions {
	private BitmapFactory.Options options;
	public CancelableDecodeOptions(BitmapFactory.Options options, float imageScale)
	{
		super(imageScale);
		this.options = options;
	}
	@Override
	public boolean isOpaque(){
		return options.mCancel;
	}
}
