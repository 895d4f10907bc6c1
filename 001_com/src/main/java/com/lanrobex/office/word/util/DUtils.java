package com.lanrobex.office.word.util;

/**
 * Debug measuring helpers.
 */
public class DUtils {

	/** Time spent in one named piece of code: the number of runs and their total in milliseconds. */
	public static class ExecutionCost {
		private int count;
		private long totalMillis;

		public void add(long millis) {
			count++;
			totalMillis += millis;
		}
	}
}
