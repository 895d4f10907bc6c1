/*
 * Moves the clip by a read offset, treating the clip as its bounding rectangle, so any
 * non-rectangular clip becomes that rectangle.
 */
package com.lanrobex.mfconverter.emf.records;

import android.graphics.Point;
import android.graphics.Rect;

import com.lanrobex.mfconverter.emf.EmfRecord;
import com.lanrobex.mfconverter.option.BinaryReader;
import com.lanrobex.mfconverter.render.RenderContext;

import java.io.IOException;

/**
 * EMR_OFFSETCLIPRGN: moves the clipping region; the canvas keeps its clip as a rectangle, which moves.
 */
public class OffsetClipRgnRecord extends EmfRecord {
	private Point offset;

	public OffsetClipRgnRecord() {
		super(26);
	}

	@Override
	public void parse(BinaryReader reader, int length) throws IOException {
		offset = reader.readPoint(false);
	}

	@Override
	public void apply(RenderContext rc) {
		Rect clip = rc.getCanvas().getClipBounds();
		// Bounds of (10,10,50,50) with an offset of (5,-3) become (15,7,55,47).
		clip.offset(offset.x, offset.y);
		// Cleared first so that the moved rectangle replaces the old clip instead of intersecting
		// with it.
		rc.resetClip();
		rc.getCanvas().clipRect(clip);
	}
}
