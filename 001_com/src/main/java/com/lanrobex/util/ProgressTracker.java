/*
 * Rescales progress from 0..max onto offset..offset+range and passes the result to the subclass;
 * with the defaults, 250 gives 0+1000*250/1000 = 250.
 */
package com.lanrobex.util;

public abstract class ProgressTracker {
	private int max = 1000;
	private int offset = 0;
	private int progress = 0;
	private int range = 1000;

	// [0,max] --> [offset,offset+range]; values outside [0,max] are ignored
	public final void setProgress(int p) {
		if (p < 0 || p > max) {
			return;
		}
		progress = p;
		onProgressChanged(offset + range * progress / max);
	}

	protected abstract void onProgressChanged(int progress);
}
