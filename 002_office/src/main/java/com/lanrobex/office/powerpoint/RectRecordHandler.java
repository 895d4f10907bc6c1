/*
 * Reads a rectangle stored as bottom, right, top, left via readIntI and reorders it; for example
 * 40, 30, 10, 5 yields Rect(5, 10, 30, 40).
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Rect;

import java.io.IOException;

public class RectRecordHandler extends RectShape{


	public RectRecordHandler() {
		super(1051);
	}

	@Override
	public void readRecord(StreamReader di, int instance) throws IOException {
		int bottom = di.readIntI();
		int right = di.readIntI();
		int top = di.readIntI();
		int left = di.readIntI();
		
		this.bounds = new Rect(left, top, right, bottom);
	}
}
