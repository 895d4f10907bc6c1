package com.lanrobex.mfconverter.wmf;

import android.graphics.Rect;

import com.lanrobex.mfconverter.render.Header;

/**
 * The header of a WMF: its version and the bounds of its picture, from the placeable header or
 * else from the window that its first records set.
 */
public class WmfHeader implements Header {
	private final int version;
	private final Rect bounds;

	WmfHeader(int version, Rect bounds) {
		this.version = version;
		this.bounds = bounds;
	}

	@Override
	public int getVersion() {
		return version;
	}

	@Override
	public Rect getBounds() {
		return bounds;
	}

	/** A WMF always draws in GM_COMPATIBLE (1). */
	@Override
	public int getGraphicsMode() {
		return 1;
	}
}
