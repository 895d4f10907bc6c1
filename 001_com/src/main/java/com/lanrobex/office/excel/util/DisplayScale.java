/*
 * Converts between internal units, twips and device pixels for the default display, scaled by a
 * zoom percentage. The constructor reads the display metrics and applies zoom 75, and setZoom
 * rebuilds from those metrics the factor that every conversion reads.
 */
package com.lanrobex.office.excel.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayScale {

	private float zoomScale;

	private float zoomDpi;
	private DisplayMetrics metrics;

	public DisplayScale(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics();
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
		zoomScale = metrics.scaledDensity;
		zoomDpi = metrics.densityDpi;
		setZoom(75);
	}

	public int toDevice(int scaledPixels) {
		return toPixels(scaledPixels);
	}

	public final int toUnits(int pixels) {
		return (int) (((pixels >> 1) / zoomScale));
	}

	public int toTwips(int pixels) {
		return toUnits(pixels) * 20;
	}

	public final int toPixels(int units) {
		return (int) ((units << 1) * zoomScale);
	}

	/**
	 * Rounds to the nearest whole unit at 20 twips per unit before converting to pixels, e.g. 30
	 * twips give (30 + 10) / 20 = 2 units.
	 */
	public int fromTwips(int twips) {
		twips += 10;
		twips /= 20;
		return toPixels(twips);
	}

	public void setZoom(int zoom) {
		zoomScale = metrics.scaledDensity * zoom / 100;
		zoomDpi = metrics.densityDpi * ((float)zoom / 100.0f);
	}
}
