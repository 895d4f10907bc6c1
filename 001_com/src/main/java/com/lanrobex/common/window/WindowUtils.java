package com.lanrobex.common.window;

import android.graphics.PixelFormat;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window set-up shared by the list screens.
 */
public final class WindowUtils {

	private WindowUtils() {
	}

	/** A full-color, dithered window, so gradients in the backgrounds show no bands. */
	public static void setup(Window window) {
		window.setFormat(PixelFormat.RGBA_8888);
		window.addFlags(WindowManager.LayoutParams.FLAG_DITHER);
	}
}
