/*
 * Holds a time as two 32-bit halves, low and high; SlideTime10AtomService reads and writes them in
 * that order.
 */
package com.lanrobex.ppt03.atom.record;

import com.lanrobex.ppt03.RecordAtom;

public class SlideTime10Atom extends RecordAtom {
	private int timeLow;
	private int timeHigh;

	public int getTimeLow() {
		return timeLow;
	}

	public void setTimeLow(int timeLow) {
		this.timeLow = timeLow;
	}

	public int getTimeHigh() {
		return timeHigh;
	}

	public void setTimeHigh(int timeHigh) {
		this.timeHigh = timeHigh;
	}
}
