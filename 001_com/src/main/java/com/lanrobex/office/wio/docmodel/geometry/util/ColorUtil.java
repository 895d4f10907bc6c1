package com.lanrobex.office.wio.docmodel.geometry.util;

public final class ColorUtil {

	/**
	 * Scales an opacity fraction to the 0-255 alpha range.
	 */
	public static final int toAlpha(float t) {
		float mAlpha = t;

		mAlpha *= 0xFF;

		return (int) (mAlpha);
	}
}
