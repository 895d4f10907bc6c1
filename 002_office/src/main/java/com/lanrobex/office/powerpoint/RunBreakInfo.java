package com.lanrobex.office.powerpoint;

/**
 * Filled by TextMeasurer.findRunEnd: whether the run it found is one whose characters are
 * already upper case (drawn at full size under small caps) or not.
 */
public class RunBreakInfo {
	public boolean matched;

	RunBreakInfo(boolean matched) {
		this.matched = matched;
	}
}
