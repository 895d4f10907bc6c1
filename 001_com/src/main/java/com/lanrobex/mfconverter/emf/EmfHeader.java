/*
 * Builds the bounds for an EMF drawing from the header through an EmfReader, consuming the whole
 * declared header so record reading starts after it.
 */
package com.lanrobex.mfconverter.emf;

import android.graphics.Rect;

import com.lanrobex.mfconverter.render.Header;

import java.io.IOException;

public class EmfHeader implements Header {

	private Rect bounds;

	public EmfHeader(EmfReader reader)
			throws IOException, IllegalArgumentException {
		
		int headerSize = reader.readOffset();

		bounds = reader.readIntRect();
		// skip the rest of the header
		int remainder = headerSize - 24;
		// The 24 is subtracted from the declared size, so a size of 24 or less skips nothing; e.g.
		// a size of 108 skips 84 bytes.
		if (remainder > 0) {
			reader.readBytes(remainder);
		}
	}

	@Override
	public int getVersion() {
		return 0;
	}

	/** Drawing in an EMF starts in GM_COMPATIBLE (1). */
	@Override
	public int getGraphicsMode() {
		return 1;
	}

	@Override
	public Rect getBounds() {
		return bounds;
	}

}
