package com.lanrobex.office.powerpoint;

/**
 * Makes the small holders that the text measurer and the line layout hand results back in: the
 * RunBreakInfo that TextMeasurer reuses over the runs of one text, and the int, float and boolean
 * holders of TextLayouter, and the row bounds of a table layout.
 */
final class RunBreakFactory {
	private RunBreakFactory() {
	}

	static RunBreakInfo create(boolean matched) {
		return new RunBreakInfo(matched);
	}

	static TextRunBreak create(int index) {
		return new TextRunBreak(index);
	}

	static IntHolder intHolder(int value) {
		return new IntHolder(value);
	}

	static FloatHolder floatHolder(float value) {
		return new FloatHolder(value);
	}

	static BooleanHolder booleanHolder(boolean value) {
		return new BooleanHolder(value);
	}
}
