/*
 * A record atom of type 30 whose body is a rectangle read with readRectB and handed to the drawing
 * context as its rect.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

/**
 * A record holding a bounding rectangle.
 */
public class BoundedShape extends RecordAtom {

	protected Rect bounds;

	public BoundedShape() {
		super(30);
	}

	/**
	 * Lets a subclass pass its own record type.
	 */
	protected BoundedShape(int type) {
		super(type);
	}

	@Override
	public void applyTo(DrawingContext dc) {
		dc.setRect(bounds);
	}

	@Override
	public void readRecord(StreamReader src, int len) throws IOException {
		bounds =src.readRectB();
	}

	@Override
	public String toString() {
		return super.toString()+" rect: "+bounds.toShortString();
	}
	
	

}
