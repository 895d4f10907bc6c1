package com.lanrobex.mfconverter.render;

import android.graphics.Rect;

/**
 * The header of a metafile: its version, the bounds of its picture in logical units, and the
 * graphics mode that drawing starts in.
 */
public interface Header {
	int getVersion();

	Rect getBounds();

	int getGraphicsMode();
}
