/*
 * Reads a point offset and, when applied, shifts the canvas's current clip rectangle by it;
 * readRecord must run before applyTo, since offset starts null.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Point;
import android.graphics.Rect;

import java.io.IOException;

public class ClipOffset extends RecordAtom {
	
	private Point offset;
	
	public ClipOffset() {
		super(26);
	}

	@Override
	public void applyTo(DrawingContext context) {
		
		int x=offset.x;
		int y=offset.y;
		
		Rect clipBounds = context.getCanvas().getClipBounds();
		// For example, clip bounds (0, 0, 100, 50) with offset (10, -5) become (10, -5, 110, 45).
		clipBounds.offset(x, y);
		context.setClip(clipBounds);
	}

	@Override
	public void readRecord(StreamReader source, int version)
			throws IOException {
		offset= source.readPoint(false);
	}

}
