/*
 * Shape grouping kinds, each paired with a numeric code and a lowercase name equal to its constant
 * name; codes run 0 to 6, with nil set apart at 0xFFF.
 */
package com.lanrobex.office.wio.docmodel.geometry.util;

public enum ShapeGroupingType {
	canvas(0, "canvas"),
	orgchart(1, "orgchart"),
	radial(2, "radial"),
	cycle(3, "cycle"),
	stacked(4, "stacked"),
	venn(5, "venn"),
	bullseye(6, "bullseye"),
	nil(0xFFF, "nil");
	
	private int intValue;
	private String stringValue;
	
	private ShapeGroupingType(int val, String strVal) {
		intValue = val;
		stringValue = strVal;
	}
	
	public String getStringValue() {
		return stringValue;
	}
	
	public int getIntValue() {
		return intValue;
	}
}
