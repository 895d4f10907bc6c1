/*
 * Converts lengths to and from pixels with fixed factors (15, 1.5, 9525) divided by one shared,
 * mutable static scale, rounding each result to the nearest integer. setScale changes every later
 * call that goes through a scaled factor, while methods such as pixelsToEmu, pixelsToPoints and
 * toInches use the bare factor and ignore it.
 */
package com.lanrobex.office.wio.units;

import android.graphics.Rect;

import com.lanrobex.office.wio.docmodel.properties.WidthProperty;

public class UnitConverter {
	private static float scale = 1.0f;

	/**
	 * A scale of 2 halves each scaled factor, so twipsToPixels(30) gives 4 instead of 2. A scale
	 * of 0 makes those factors infinite.
	 */
	public static void setScale(float value) {
		scale = value;
	}

	public static float getScale() {
		return scale;
	}

	private static float pointScale() {
		return 1.5f / scale;
	}

	private static float emuScale() {
		return 9525.0f / scale;
	}

	private static float twipScale() {
		return 15.0f / scale;
	}

	private static int twipsToPixels(int twip) {
		return Math.round(twip / twipScale());
	}

	private static int pixelsToTwips(int px) {
		return Math.round(px * twipScale());
	}

	public static int pixelsFromPoints(int point) {
		return Math.round(point / 1.5f);
	}

	public static int pointsToTwips(int point) {
		return Math.round(point / pointScale());
	}

	public static int pixelsToPoints(int px) {
		return Math.round(px * 1.5f);
	}

	public static int emuToPixels(int emu) {
		return Math.round(emu / emuScale());
	}

	public static int pixelsToEmu(int px) {
		return Math.round(px * 9525.0f);
	}

	public static int pixelsToEmuScaled(int px) {
		return Math.round(px * emuScale());
	}

	public static float toInches(int twip) {
		return twip / 240.0f;
	}

	public static int horizontalToPixels(int x) {
		return twipsToPixels(x);
	}

	public static int marginToTwips(int x) {
		return pixelsToTwips(x);
	}

	public static int verticalToPixels(int y) {
		return twipsToPixels(y);
	}

	public static int widthToPixels(int w) {
		return twipsToPixels(w);
	}

	public static int heightToPixels(int h) {
		return twipsToPixels(h);
	}

	public static void convertRect(Rect source, Rect destination) {
		destination.set(twipsToPixels(source.left), twipsToPixels(source.top),
				twipsToPixels(source.right), twipsToPixels(source.bottom));
	}

	public static int marginToPixels(int v) {
		return twipsToPixels(v);
	}

	public static long convertWidth(WidthProperty width) {
		long w = width.getValue();
		switch (width.getType()) {
		case 2:
			return Math.round(w / twipScale());
		case 3:
			return Math.round(w / emuScale());
		case 4:
			// Case 4 rounds w divided by the point factor, then integer-divides by 100000; at
			// scale 1, w of 300000 gives 200000 and then 2. Types other than 2 to 4 return the
			// value unchanged.
			return Math.round(w / pointScale()) / 100000;
		}
		return w;
	}

	public static long convertValue(int type, double value) {
		long result;
		switch (type) {
		case 2:
			result = Math.round(value * twipScale());
			break;
		case 3:
			result = Math.round(value * emuScale());
			break;
		case 4:
			// Case 4 multiplies by 100000 before the point factor, mirroring convertWidth, so
			// value 2 at scale 1 gives 300000. Type 5 and all other types only truncate the value.
			result = Math.round(value * 100000 * pointScale());
			break;
		case 5:
			result = (long) value;
			break;
		default:
			result = (long) value;
		}
		return result;
	}
}
