/*
 * Adds cancellation to ScaleOptions by reporting the mCancel flag of the wrapped
 * BitmapFactory.Options, which record reading polls.
 */
package com.lanrobex.mfconverter;

import android.graphics.BitmapFactory;

public class BitmapFactoryOptions extends ScaleOptions {

	private BitmapFactory.Options options;
	
	public BitmapFactoryOptions(BitmapFactory.Options options, float scale) {
		super(scale);
		this.options = options;
	}

	@Override
	public boolean isCancelled() {
		return options.mCancel;
	}

	

}
