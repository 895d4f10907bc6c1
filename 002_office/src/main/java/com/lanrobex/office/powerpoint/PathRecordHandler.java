/*
 * Record atom built with type 60 whose applyTo ends the current path. It clears the context's
 * closed flag and, when a pending path exists, makes that path current. It reads no record data.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Path;
import android.util.Log;

public class PathRecordHandler extends RecordAtom {

	public PathRecordHandler() {
		// EMR_ENDPATH
		super(60);
	}

	@Override
    public void applyTo(DrawingContext drawingContext) {
		drawingContext.setClosed(false);
		// With no current path it logs and stops, leaving any pending path in place.
		if (drawingContext.getPath() == null) {
			Log.e("MFWARN", "path is null");
			return;
		}
		checkNeedFillChangePendingPath(drawingContext);
	}

	private void checkNeedFillChangePendingPath(DrawingContext drawingContext) {
		// switch to the pending path if there is one
		if (drawingContext.getPath() != null
				&& drawingContext.getPendingPath() != null) {
			drawingContext.setPath(drawingContext.getPendingPath());
			drawingContext.setPendingPath((Path) null);
		}
	}

	@Override
    public void readRecord(StreamReader reader, int recordSize) {
	}

}
