package com.lanrobex.office.powerpoint;

/**
 * Makes the RunBreakInfo that TextMeasurer reuses over the runs of one text.
 */
final class RunBreakFactory {
	private RunBreakFactory() {
	}

	static RunBreakInfo create(boolean matched) {
		return new RunBreakInfo(matched);
	}
}
