/*
 * Interpolates progress inside the window from rangeStart to rangeEnd and reports only increases.
 */
package com.lanrobex.office.wio.convert;

import com.lanrobex.office.OOXML.OOXMLException;

public abstract class ProgressConverter extends AbstractConverter {
	protected int rangeStart;
	protected int rangeEnd;
	protected int lastProgress;

	protected void advanceRange(int increment) throws OOXMLException {
		this.rangeStart = this.rangeEnd;
		this.lastProgress = rangeEnd;
		this.reportProgress(lastProgress);
		// The argument becomes the new absolute end; it is not added to the old end.
		this.rangeEnd = increment;
	}

	protected void updateProgress(long index, long size) {
		if (size != 0) {
			// With a window of 300 to 600, index 50 of size 200 gives 375.
			int delta = (int) (rangeStart + (rangeEnd - rangeStart) * index / size);
			// 1000 is reported as 999
			if (delta == 1000) {
				delta = 999;
			}
			if (delta > lastProgress) {
				lastProgress = delta;
				reportProgress(lastProgress);
			}
		}
	}
}
