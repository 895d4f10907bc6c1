/*
 * Two market kinds, each carrying a fixed display label returned by getLabel.
 */
package com.lanrobex.office.powerpoint;

public enum MarketType {
	General("General Market"),
	Amazon("Amazon");
	
	private final String label;
	
	public String getLabel() {
		return label;
	}

	private MarketType(String label) {
		this.label = label;
	}
}
