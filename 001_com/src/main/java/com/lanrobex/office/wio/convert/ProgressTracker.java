package com.lanrobex.office.wio.convert;

import com.lanrobex.office.OOXML.OOXMLException;

/**
 * Base class of all document class-specific exporters including some more progress bar support.
 */
public abstract class ProgressTracker extends ExporterBase {

	/**
	 * Start number of the current progress step.
	 * This is the number of the last progress given with the previous step.
	 */
	protected int startPercent;

	/**
	 * End number of the current progress step.
	 * This is the maximum number to set.
	 */
	protected int endPercent;

	/**
	 * Last value of the reported progress.
	 */
	protected int lastPercent;

	/**
	 * Update the progress. If the value of the next progress step is greater than the previous one, it is written to the progress
	 * sink.
	 *
	 * Some special conditions apply: If a total of zero is reported, no update is done.
	 * !!!!
	 * If 1000 is set as new percentage, 999 is set instead.
	 * !!!!
	 *
	 * @param current
	 *            Current count value in the context of this progressstep
	 * @param total
	 *            Total count value in the context of this progressstep.
	 */
	protected void updateProgress(long current, long total) {
		if (total == 0L)
			return;
		// Maps current/total onto startPercent..endPercent. Example: a step from 200 to 600 at 3
		// of 4 gives 200 + 400×3/4 = 500. The product is computed as a long, so large counts do
		// not overflow before the division.
		int nNextProgressValue = (int) (this.startPercent + (this.endPercent - this.startPercent) * current / total);
		if (nNextProgressValue == 1000) { // reserved for completion notice!
			nNextProgressValue = 999;
		}
		// Only increases are reported; a value at or below the last one is dropped.
		if (nNextProgressValue > this.lastPercent) {
			this.lastPercent = nNextProgressValue;
			this.reportProgress(this.lastPercent);
		}
	}

	/**
	 * Begin a new step in the progress. Mainly set the startPercent and endPercent correctly. In addition to that, report the current
	 * percent as the new end of the undetailed step.
	 *
	 * @param end
	 *            the new value endPercent is set to.
	 */
	protected void beginStep(int end) throws OOXMLException {
		// The new step starts where the previous one was meant to end. That value is reported even
		// if updateProgress never reached it.
		this.startPercent = this.endPercent;
		this.lastPercent = this.endPercent;
		this.reportProgress(this.lastPercent);
		this.endPercent = end;
	}
}
