/*
 * Each call returns a new ContextTextMetrics for the given document.
 */
package com.lanrobex.office.powerpoint;

public class TextMetricsFactory {

	public static TextMetrics2 createTextMetrics(PowerPointDocument document) {
		return new ContextTextMetrics(document);
	}
}
